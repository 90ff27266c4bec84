/*
 * Numeric handle codes that tag each request, such as login 1001.
 */
package com.solreto.invoicecheck.hand;

public interface InterFace {

	enum Handle {
		LOGIN(1001), ADVERTISEMENT_LIST(2001), NOTICE(3001);

		public final int ecode;

		Handle(int ecode) {
			this.ecode = ecode;
		}
	}
}
