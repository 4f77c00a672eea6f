/*
 * Implements one View click listener that picks one of six actions by an integer branch and runs
 * it on target, cast to the type that action needs. The actions close the report options screen,
 * confirm a form reset through a bottom sheet, confirm a documents tip modal and open the data
 * handling screen. The other two hand the target and the clicked view to calls in other classes.
 */
package ui.detail

import app.protection.ActionRunner
import android.content.Intent
import android.view.View
import coches.net.adDetail.views.ReportOptionsActivity
import com.fenlelia.motor.calvovia.CalvoViaActivity
import com.fenlelia.motor.calvovia.R
import com.fenlelia.motor.calvovia.fields.CarPlateSwitchFieldView
import com.fenlelia.motor.common.webview.ui.DataHandlingActivity
import com.oblera.formui.view.image.grid.ImageFieldGridGalleryView
import dialog.BottomSheetDialog
import talrador.TalraDorDialog
import talrador.lifecycle.DocsEventObserver
import io.didomi.sdk.V7_2
import io.didomi.sdk.view.ctv.DidomiTVSwitch
import app.talrador.metrics.TalraDorModalConfirmed
import app.talrador.metrics.TipsType

// branch selects which click action runs on target.
class ClickActionListener(val target: Any?, val branch: Int) : View.OnClickListener {

    /**
     * Each branch casts target without a check, so a target of the wrong type, or null, fails with
     * an exception when the view is clicked, not when the listener is built.
     */
    override fun onClick(view: View) {
        when (this.branch) {
            0 -> {
                (this.target as ReportOptionsActivity).onBackPressed()
                return
            }
            1 -> {
                // The four strings are the title, description, positive and negative labels. Only
                // the positive button gets an action here: an ActionRunner on the same activity
                // with branch 1.
                val calvoViaActivity = this.target as CalvoViaActivity
                val string = calvoViaActivity.getString(R.string.ad_insertion_clean_form_title)
                val string2 = calvoViaActivity.getString(R.string.ad_insertion_clean_form_description)
                val string3 = calvoViaActivity.getString(R.string.ad_insertion_clean_form_positive)
                val string4 = calvoViaActivity.getString(R.string.ad_insertion_clean_form_negative)
                val bottomSheetDialog = BottomSheetDialog()
                bottomSheetDialog.setTitleText(string)
                bottomSheetDialog.setDescriptionText(string2)
                bottomSheetDialog.setPositiveText(string3)
                bottomSheetDialog.positiveAction = ActionRunner(calvoViaActivity, 1)
                bottomSheetDialog.setNegativeText(string4)
                bottomSheetDialog.show(calvoViaActivity.supportFragmentManager, "tag: cleanDialog")
                return
            }
            2 -> {
                val talraDorDialog = this.target as TalraDorDialog
                // The event is dispatched before dismiss, and offerId is null when the observer
                // has no offerInfo.
                val docsEventObserver = talraDorDialog.viewModel.value as DocsEventObserver
                val talraDorModalConfirmed = TalraDorModalConfirmed(docsEventObserver.offerInfo?.offerId, TipsType.DOCS, "")
                docsEventObserver.eventDispatcher.dispatch(talraDorModalConfirmed)
                talraDorDialog.dismiss()
                return
            }
            3 -> {
                val carPlateSwitchFieldView = this.target as CarPlateSwitchFieldView
                carPlateSwitchFieldView.context.startActivity(Intent(carPlateSwitchFieldView.context, DataHandlingActivity::class.java), null)
                return
            }
            4 -> {
                V7_2.t(this.target as DidomiTVSwitch, view)
                return
            }
            else -> {
                ImageFieldGridGalleryView.a(this.target as ImageFieldGridGalleryView, view)
                return
            }
        }
    }
}
