/*
 * Builds a parameter map for each request and passes it, with a result parser and the caller's
 * continuation, to CloudFunctions.callFunction, whose return value is handed back unchanged.
 * verifyCode sends either the access key or an AES-encrypted JSON body of the contact details,
 * plus the object id.
 */
package app.auth2;

import app.cloud.CloudFunctions;

import coroutines.Continuation;

import java.util.HashMap;
import java.util.Map;

import parsers.FetchResultParser;
import parsers.VerifyResultParser;

public final class AuthApi {

	public final Object fetchDefault(Continuation continuation) {
		Map param = new HashMap<>();
		return CloudFunctions.callFunction(CloudFunctions.INSTANCE, new FetchResultParser(), param, false, false, continuation, 12, null);
	}

	public final Object verifyCode(String objectId,
								   String mobile,
								   String countryCode,
								   String email,
								   String code,
								   String accessKey,
								   Continuation continuation) {
		Map param = new HashMap<>();
		// A null or empty access key falls through to the encrypted branch. A non-empty key is
		// sent as is, and the contact arguments are ignored.
		if (accessKey != null && accessKey.length() != 0) {
			param.put("accessKey", accessKey);
		} else {
			String xdata = "";
			// A non-empty mobile number wins, and the email is not sent. For example, mobile
			// "555", code "12" and country "1" give
			// {"mobile":"555","code":"12","countryCode":"1"}.
			if (mobile != null && mobile.length() != 0) {
				xdata = "{\"mobile\":\"" + escapeJson(mobile) + "\",\"code\":\"" + escapeJson(code) + "\",\"countryCode\":\"" + escapeJson(countryCode) + "\"}";
			} else {
				xdata = "{\"email\":\"" + escapeJson(email) + "\",\"code\":\"" + escapeJson(code) + "\"}";

			}
			String encryptData = app.common.AesCipher.INSTANCE.encrypt("YOUR_XDATA_AES_KEY",
					"YOUR_XDATA_AES_IV",xdata);
			param.put("xdata", encryptData);
		}
		// Added on both branches.
		param.put("objectId", objectId);
		return CloudFunctions.callFunction(CloudFunctions.INSTANCE, new VerifyResultParser(), param, false, false, continuation, 12, null);
	}

	// Escapes backslashes and quotes so a value cannot break out of its JSON string.
	private static String escapeJson(String value) {
		return value == null ? null : value.replace("\\", "\\\\").replace("\"", "\\\"");
	}

}
