/*
 * Shows a bottom sheet that lists categories as selectable text items in a FloatLayout. Tapping a
 * different item closes the sheet, marks that item selected and passes its id to the callback.
 * setCateList can run before or after the view exists: it always stores the list, but it renders
 * only once cateLayout is set, and onCreateView renders whatever list is already stored. Each item
 * carries its category id as its view tag, which selectColumn and the click listener read back.
 * While the view exists, the dialog is registered with FusionAgent so that sad-mode changes are
 * reapplied to it.
 */
package cn.gx.city

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.com.gxrb.ct.sdk.R
import cn.com.gxrb.ct.sdk.fusion.Fusion
import cn.com.gxrb.ct.sdk.fusion.FusionAgent
import cn.com.gxrb.ct.sdk.helper.CtUtils
import cn.com.gxrb.ct.sdk.widget.FloatLayout

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TopicCateDialog : BottomSheetDialogFragment(), FusionListener {

    /**
     * Gets the id of a newly chosen category; it is not called when the tapped item is already
     * selected.
     */
    private var callback: ((Int) -> Unit)? = null
    private var cateLayout: FloatLayout? = null
    private val cateList = mutableListOf<Pair<Int, String>>()
    /**
     * Id of the selected category; setCateList resets it to 0 unless a value is given.
     */
    private var selectedColumnId = 0
    /**
     * Item currently marked selected, kept so selectColumn can clear it before marking the next
     * one.
     */
    private var selectedView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CtBottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setupWindow()
        dialog.setupBackground()
        dialog.setupNavigationBar(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.ct_topic_dlg, container, false)
        view.findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }
        cateLayout = view.findViewById(R.id.cateLayout)
        // The list may arrive before the view exists, because setCateList skips rendering while
        // cateLayout is null.
        if (cateList.isNotEmpty()) renderCateItems()
        CtUtils.applySadMode(view, Fusion.getSadMode())
        // Paired with removeListener in onDestroyView, so sad-mode callbacks only arrive while a
        // view exists.
        FusionAgent.addListener(this)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        FusionAgent.removeListener(this)
    }

    override fun onSadModeChanged(newSadMode: Boolean) {
        // Reapplies the mode read from Fusion to the whole view, not the passed flag; does nothing
        // once the view is gone.
        view?.let { CtUtils.applySadMode(it, Fusion.getSadMode()) }
    }

    fun selectColumn(columnId: Int) {
        selectedColumnId = columnId
        selectedView?.isSelected = false
        // Matches the boxed Int tag from renderCateItems; with items tagged 3 and 5,
        // selectColumn(5) marks 5, while an unknown id leaves nothing selected.
        selectedView = cateLayout?.findViewWithTag<TextView>(selectedColumnId)
        selectedView?.isSelected = true
    }

    private fun renderCateItems() {
        cateLayout?.run {
            // Clearing first makes a repeated setCateList replace the items rather than append to
            // them.
            removeAllViews()
            cateList.forEachIndexed { _, pair ->
                (layoutInflater.inflate(
                    R.layout.ct_topic_item_cate2,
                    cateLayout,
                    false
                ) as TextView).apply {
                    tag = pair.first
                    text = pair.second
                    if (pair.first == selectedColumnId) {
                        isSelected = true
                        selectedView = this
                    }
                    setOnClickListener(CateClickListener(pair, this@TopicCateDialog))
                }.also { addView(it) }
            }
        }
    }

    fun setCateList(cateList: List<Pair<Int, String>>, selectedColumnId: Int = 0) {
        this@TopicCateDialog.cateList.run {
            clear()
            addAll(cateList)
        }
        this@TopicCateDialog.selectedColumnId = selectedColumnId
        // Without a layout yet, the stored list waits for onCreateView to render it.
        if (this@TopicCateDialog.cateLayout == null) return
        renderCateItems()
    }

    fun setCallback(callback: ((Int) -> Unit)?) {
        this.callback = callback
    }

    class CateClickListener(
        val pair: Pair<Int, String>,
        val dialog: TopicCateDialog
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Every tap closes the sheet, including a tap on the item that is already selected.
            dialog.dismiss()
            // The cast relies on renderCateItems storing the id as an Int tag.
            val id = v!!.tag as Int
            if (dialog.selectedColumnId == id) return
            dialog.selectColumn(id)
            dialog.callback?.invoke(id)
        }
    }
}
