/*
 * Login screen: a tap on login sends the mobile and password text to SPUserService on a background
 * task; on success the user is saved and the screen closes, otherwise a toast shows.
 */
package com.solreto.invoicecheck.android;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import com.solreto.invoicecheck.model.UUser;
import com.solreto.invoicecheck.ui.utils.BaseActivity;
import com.solreto.statetaxcheck.android.R;

public class LoginActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_login);
		TextView mobile = findViewById(R.id.mobile), password = findViewById(R.id.password);
		findViewById(R.id.login).setOnClickListener(v -> new login().execute(mobile.getText().toString(), password.getText().toString()));
	}

	class login extends AsyncTask<String, String, UUser> {
		@Override
		protected UUser doInBackground(String... params) {
			return us.login(params[0], params[1]);
		}

		@Override
		protected void onPostExecute(UUser user) {
			// A failed request still returns a UUser over empty JSON, so isState reads false and
			// no null check is needed.
			if (user.isState()) {
				us.save(user);
				finish();
			} else {
				toast("登录失败,请重新登录！");
			}
		}
	}
}
