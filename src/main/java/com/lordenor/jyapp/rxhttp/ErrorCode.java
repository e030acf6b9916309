package com.lordenor.jyapp.rxhttp;

import com.lordenor.jyapp.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/** Toasts the message registered for an error code. */
public class ErrorCode {

	public static class Builder {

		private final int defaultMsgRes;
		private final HttpException error;
		private final Map<Integer, Integer> messages = new HashMap<>();

		public Builder(int defaultMsgRes, HttpException error) {
			this.defaultMsgRes = defaultMsgRes;
			this.error = error;
		}

		public Builder addInfo(int msgRes, int code) {
			// If the same code is added twice, the last message wins.
			messages.put(code, msgRes);
			return this;
		}

		/** Toasts the message of the error's code, else the default message. */
		public void check() {
			// A null error, or a code with no message registered, falls back to defaultMsgRes.
			Integer msgRes = error == null ? null : messages.get(error.code);
			ToastUtils.toast(msgRes != null ? msgRes : defaultMsgRes);
		}
	}
}
