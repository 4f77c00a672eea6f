/*
 * Runs one of two callbacks chosen by kind. Kind 0 updates three Compose states from the phone
 * field's text. Any other kind adds advertising and site definitions to the Koin module passed in.
 * The casts only succeed when the constructor arguments match the kind.
 */
package contact.request

import advertising.SiteModuleDeclaration
import android.content.Context
import androidx.compose.runtime.MutableState
import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import com.fenlelia.android.saitama.domain.configuration.Environment
import com.fenlelia.android.saitama.domain.site.Site
import org.koin.core.module.Module
import org.koin.dsl.module
import util.AppInfo

/**
 * Kind 0: phone field input change (error flag, phone number, has-input flag).
 * Other kinds: advertising Koin module declaration (context, site, environment).
 */
class ActionHandler(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        // Kind 0 expects a Boolean state, a String state and a Boolean state in first to third.
        // Any other kind expects a Context, a Site and an Environment, and wrong types fail with
        // ClassCastException.
        when (kind) {
            0 -> {
                val dig = p1 as String
                (first as MutableState<Boolean>).value = false
                // Text longer than nine characters is not stored, so the field keeps its previous
                // value. For example, pasting ten digits leaves the old number in place, yet the
                // error flag is still cleared and the has-input flag set to true.
                if (dig.length <= 9) {
                    (second as MutableState<String>).value = dig
                }
                val enabled = dig.length > 0
                (third as MutableState<Boolean>).value = enabled
            }

            else -> {
                val mod = p1 as Module
                val identifier = AppInfo.identifier(first as Context)
                val environment = third as Environment
                val site = second as Site
                val definitions =
                    arrayOf(
                        SaitamaAdvertisingModule.get(site, environment, identifier),
                        module(moduleDeclaration = SiteModuleDeclaration(site, 4))
                    )
                // Both definitions go into the receiving module, so it provides the advertising
                // bindings and the site declaration together.
                mod.includes(*definitions)
            }
        }
    }
}
