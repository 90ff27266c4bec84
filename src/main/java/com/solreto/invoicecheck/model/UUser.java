/*
 * Read-only view of a user JSON object; getters use opt lookups, so a missing key gives an empty
 * string or false, and toString gives the JSON text that SPUserService stores.
 */
package com.solreto.invoicecheck.model;

import org.json.JSONObject;

public class UUser {
	private final JSONObject json;

	public UUser(JSONObject json) {
		this.json = json;
	}

	public String getU_id() {
		return json.optString("u_id");
	}

	public String getU_mobile_no() {
		return json.optString("u_mobile_no");
	}

	public String getU_pwd() {
		return json.optString("u_pwd");
	}

	public boolean isState() {
		return json.optBoolean("state");
	}

	public String toString() {
		return json.toString();
	}
}
