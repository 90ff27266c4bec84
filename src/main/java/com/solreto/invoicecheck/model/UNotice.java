/*
 * Read-only view of a notice JSON reply; each getter reads one key with opt lookups, so a missing
 * key gives false or an empty string.
 */
package com.solreto.invoicecheck.model;

import org.json.JSONObject;

public class UNotice {
	private final JSONObject json;

	public UNotice(JSONObject json) {
		this.json = json;
	}

	public boolean isState() {
		return json.optBoolean("state");
	}

	public String getN_title() {
		return json.optString("n_title");
	}

	public String getN_create_time() {
		return json.optString("n_create_time");
	}

	public String getN_content() {
		return json.optString("n_content");
	}
}
