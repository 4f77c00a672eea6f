/*
 * Selects one of five behaviours by caseIndex: three cases format log messages, case 2 keeps an
 * IndicationNode's effect node in step with its local config, and case 3 updates a palette state
 * holder. Case 2 removes an attached effect when no config is present. It creates an effect only
 * when a config exists and none is attached. The new effect receives FileReadLambda case 2, which
 * resolves alpha from the same config.
 */
package app.persistence

import effects.DirectEffectNode
import effects.EffectSupport
import effects.FallbackEffectNode
import indication.BorderSpec
import indication.ConsentScreenState
import indication.IndicationConfig
import indication.IndicationNode
import nodes.NodeValues
import palette.PaletteState
import runtime.MutableStateHolder
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import java.io.File
import java.util.Locale

class NetworkRequestLambda(
    val target: Any?,
    val caseIndex: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        val o = target
        when (caseIndex) {
            0 -> {
                val pathName = (o as File).path
                return java.lang.String.format(Locale.US, "Unable to read data from file: %s", pathName)
            }
            1 -> {
                // Unlike the other messages, this one uses Locale.ENGLISH and prints the target
                // through its toString.
                return java.lang.String.format(Locale.ENGLISH, "SR GsonExt: Unable parse the batch data into a JsonObject: expected to parse [%s] as %s", (o as com.google.gson.j_2).toString(), "JsonArray")
            }
            2 -> {
                val node = o as IndicationNode
                val config = NodeValues.read(node, BorderSpec.localConfig) as IndicationConfig?
                if (config == null) {
                    val border = node.effectNode
                    if (border != null) {
                        node.removeEffect(border)
                    }
                } else if (node.effectNode == null) {
                    val reflectJavaField = ConsentScreenState(node)
                    val reflectJavaMethod = FileReadLambda(node, 2)
                    // EffectSupport.direct chooses between two effect node types, both built from
                    // the same interactions, bounded flag, radius and callbacks.
                    val border = if (EffectSupport.direct) {
                        DirectEffectNode(node.interactions, node.bounded, node.radius, reflectJavaField, reflectJavaMethod)
                    } else {
                        FallbackEffectNode(node.interactions, node.bounded, node.radius, reflectJavaField, reflectJavaMethod)
                    }
                    node.addEffect(border)
                    // Storing the new node in effectNode lets the next invocation see it and skip
                    // creation.
                    node.effectNode = border
                }
                return Unit
            }
            3 -> {
                val stateHolder = o as MutableStateHolder
                // Replaces the held value with the result of PaletteState.copy, called on the
                // current value with true as its third argument.
                stateHolder.setValue(PaletteState.copy(stateHolder.getValue() as PaletteState, null, true, null, 47))
                return Unit
            }
            else -> {
                return java.lang.String.format(Locale.US, "You are using a malformed url \"%s\" to setup %s tracking. It will be dropped. Please try using a host name instead, e.g.: \"example.com\"", o as String?, "Network Requests")
            }
        }
    }
}
