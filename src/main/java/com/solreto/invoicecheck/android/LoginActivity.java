package com.solreto.invoicecheck.android;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import com.solreto.invoicecheck.model.UUser;
import com.solreto.invoicecheck.service.SPUserService;
import com.solreto.invoicecheck.ui.utils.BaseActivity;
import com.solreto.statetaxcheck.android.R;

public class LoginActivity extends BaseActivity {
	SPUserService us;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_login);
		us = new SPUserService(this);
		findViewById(R.id.login).setOnClickListener(v -> new login().execute(text(R.id.mobile), text(R.id.password)));
	}

	private String text(int id) {
		return ((TextView) findViewById(id)).getText().toString();
	}

	class login extends AsyncTask<String, String, UUser> {
		@Override
		protected UUser doInBackground(String... params) {
			return us.login(params[0], params[1]);
		}

		@Override
		protected void onPostExecute(UUser user) {
			if (user.isState()) {
				us.save(user);
				finish();
			} else {
				toast("登录失败,请重新登录！");
			}
		}
	}
}
