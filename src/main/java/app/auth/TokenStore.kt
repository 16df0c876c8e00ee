/*
 * Reads per-workspace bearer tokens from private SharedPreferences; a workspace with no stored
 * token gives null, and readToken and tokenFor return exactly what getToken does.
 */
package app.auth

import android.content.Context
import android.content.SharedPreferences

/** The bearer token of each workspace, under "token:<workspace key>". */
class TokenStore(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("kasua_tokens", Context.MODE_PRIVATE)

    fun getToken(workspaceKey: String): String? = prefs.getString("token:$workspaceKey", null)

    fun readToken(workspaceKey: String) = getToken(workspaceKey)

    fun tokenFor(workspaceKey: String) = getToken(workspaceKey)
}
