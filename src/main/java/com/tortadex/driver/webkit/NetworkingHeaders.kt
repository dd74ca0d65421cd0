/*
 * Builds a URI-encoded User-Agent value from the app's version name, the device model, the Android
 * release and a build identifier cut from the build fingerprint. getUserAgentHeader is the only
 * public entry point. Each private helper falls back to "unknown" when its value is missing. The
 * model has its delimiter characters replaced with '#', so it cannot break the parenthesised,
 * semicolon-separated layout.
 */
package com.tortadex.driver.webkit

import android.content.Context
import android.net.Uri
import android.os.Build

class NetworkingHeaders {
	companion object {
		private const val HEADER_APP_NAME = "MercadoLibre"
		private const val HEADER_ANDROID = "Android"
		private const val HEADER_BUILD = "Build"
		private const val CHAR_SPACE = ' '
		private const val CHAR_PARENTHESIS_OPEN = '('
		private const val CHAR_PARENTHESIS_CLOSE = ')'
		private const val CHAR_REPLACE = '#'
		private const val CHAR_DOT_COMMA = ';'
		private const val CHAR_SLASH = '/'
		private const val CHAR_DASH = '-'
		private const val UNKNOWN_PROPERTY = "unknown"

		/**
		 * Returned User-Agent header: "MercadoLibre-Android/x.x.x (model_name; Android x.x; Build/xxxxx)"
		 */
		fun getUserAgentHeader(context: Context) =
			encodeHeader(
				"$HEADER_APP_NAME-$HEADER_ANDROID" +
						"/${getVersionName(context)}" +
						" $CHAR_PARENTHESIS_OPEN${sanitizeDeviceModel(getModel())}" +
						"$CHAR_DOT_COMMA $HEADER_ANDROID " +
						getVersion() +
						"$CHAR_DOT_COMMA $HEADER_BUILD" +
						"$CHAR_SLASH${getBuildNumber()}" +
						"$CHAR_PARENTHESIS_CLOSE"
			)

		/**
		 * Looks up the running app's own package through VersionChecker, and a null result becomes
		 * "unknown".
		 */
		private fun getVersionName(context: Context) =
			VersionChecker.getAppVersion(context.packageName, context)?.versionName
				?: UNKNOWN_PROPERTY

		/**
		 * For example, "X (Pro)/2" becomes "X #Pro##2".
		 */
		private fun sanitizeDeviceModel(model: String?) =
			model?.replace(CHAR_DOT_COMMA, CHAR_REPLACE)
				?.replace(CHAR_SLASH, CHAR_REPLACE)
				?.replace(CHAR_PARENTHESIS_OPEN, CHAR_REPLACE)
				?.replace(CHAR_PARENTHESIS_CLOSE, CHAR_REPLACE) ?: UNKNOWN_PROPERTY

		private fun getModel() = Build.MODEL

		private fun getVersion() = Build.VERSION.RELEASE

		/**
		 * Keeps the fourth part only when the split on '/' gives exactly six parts, so
		 * "b/p/d:11/RP1A.200720.011/123:user/release-keys" yields "RP1A.200720.011" and any other
		 * count yields "unknown".
		 */
		private fun getBuildNumber() =
			Build.FINGERPRINT.split(CHAR_SLASH.toString().toRegex()).toTypedArray().run {
				if (size == 6) this[3]
				else UNKNOWN_PROPERTY
			}

		/**
		 * Uri.encode percent-escapes the spaces, semicolons and slashes, so the value is sent in
		 * encoded form rather than as the readable layout shown above.
		 */
		private fun encodeHeader(header: String) = Uri.encode(header)
	}
}
