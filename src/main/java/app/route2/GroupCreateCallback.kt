/*
 * Receives the server's answer on whether a group can be created. On success with data, it opens
 * NewGroupActivity with the limit, max and now counts. The progress dialog given at construction
 * is dismissed both in onFail and in onAfter.
 */
package app.route2

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import com.pelmevex.app101945.activity.Chat.NewGroupActivity
import com.pelmevex.app101945.entity.chat.GroupCanCreateEntity.GroupCanCreateData
import com.qianfanyun.base.entity.BaseEntity
import callback.HttpCallback
import retrofit2.Call
import storage.SpUtil as ConfigManager

class GroupCreateCallback constructor(private val context: Context,private val progressDialog: ProgressDialog): HttpCallback<BaseEntity<GroupCanCreateData>>() {


    override fun onFail(call: Call<BaseEntity<GroupCanCreateData>>?, t: Throwable?, httpCode: Int) {
        if (progressDialog != null && progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    override fun onSuc(response: BaseEntity<GroupCanCreateData>?) {
        try {
            val data = response?.data
            // A null response or null data skips both the avatar reset and the launch.
            data?.let {
                // Resets the stored "tempGroupAvatar" to an empty string before NewGroupActivity
                // starts.
                ConfigManager.getInstance().putString("tempGroupAvatar", "")
                val intent = Intent(context, NewGroupActivity::class.java)
                intent.putExtra("limit",it.limit)
                intent.putExtra("max",it.max)
                intent.putExtra("now",it.now)
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            // Any exception from the reset or the launch is printed and swallowed, so the callback
            // returns normally.
            e.printStackTrace()
        }
    }

    /**
     * Other return codes get no handling here; the dialog is still dismissed in onAfter.
     */
    override fun onOtherRet(response: BaseEntity<GroupCanCreateData>?, ret: Int) {

    }

    override fun onAfter() {
        progressDialog.dismiss()
    }

}
