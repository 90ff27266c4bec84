/*
 * Stores the user as JSON text under key "user" in the private "user" preferences, with a "notice"
 * flag beside it, and runs the login request. The static login flag is shared by all instances;
 * only save sets it and logout clears it, so isUser needs both a save in this process and a stored
 * user.
 */
package com.solreto.invoicecheck.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.solreto.invoicecheck.hand.InterFace.Handle;
import com.solreto.invoicecheck.model.UUser;
import com.solreto.invoicecheck.utils.ParamsUtils;

import org.json.JSONObject;

public class SPUserService {
	/** the stored user has logged in while the app runs */
	private static boolean login;
	private final SharedPreferences sp;

	public SPUserService(Context context) {
		sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
	}

	public boolean isUserExist() {
		return sp.contains("user");
	}

	public UUser query() {
		try {
			return new UUser(new JSONObject(sp.getString("user", "{}")));
		} catch (Exception e) {
			return new UUser(new JSONObject());
		}
	}

	public boolean isUser() {
		return login && isUserExist();
	}

	public UUser login(String mobile, String password) {
		try {
			String param = new JSONObject().put("u_mobile_no", mobile).put("u_pwd", password).toString();
			// Any failure, network or JSON, gives a UUser over an empty object, never null; its
			// state then reads false.
			return new UUser(ParamsUtils.post(ParamsUtils.Params(Handle.LOGIN, param)));
		} catch (Exception e) {
			return new UUser(new JSONObject());
		}
	}

	public void save(UUser user) {
		sp.edit().putString("user", user.toString()).commit();
		login = true;
	}

	public void logout() {
		sp.edit().remove("user").commit();
		login = false;
	}

	public boolean Notice_isShow() {
		return sp.getBoolean("notice", true);
	}

	public void setNotice_isShow(boolean show) {
		sp.edit().putBoolean("notice", show).commit();
	}
}
