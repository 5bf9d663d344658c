package delegate

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity

/**
 * Holds the factory that builds the forum-plate top adapter. The application registers it at
 * start-up (the adapter class lives in the app module); code outside the app module reaches the
 * adapter only through this registry.
 */
object ForumPlateAdapterRegistry {

    var factory: AdapterFactory? = null

    @JvmSuppressWildcards
    interface AdapterFactory {
        fun createAdapter(
            context: Context,
            recycledViewPool: RecyclerView.RecycledViewPool,
            virtualLayoutManager: VirtualLayoutManager
        ): DelegateAdapterHolder

        fun addData(qfDelegateAdapter: RecyclerView.Adapter<*>, data: List<ModuleItemEntity>)

        fun cleanData(qfDelegateAdapter: RecyclerView.Adapter<*>)
    }
}
