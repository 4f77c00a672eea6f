/*
 * Routes two kinds of asynchronous results to one untyped target object: the result of a billing
 * product-details query and the completion of a Task. The product-details path turns the billing
 * response code into a success or failure outcome, then hands the list or an error event to a
 * ProductLoader.Listener. The task path passes the target and the task to yy.a. Each callback
 * casts the target before using it, so the target's actual type decides which path can work.
 */
package app.billing

import bo.app.yy

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import java.util.ArrayList

import kotlin.collections.C_2

import logging.Logger

import paywall.PaywallEvent

import products.ProductLoader

import queries.QueryOutcome

/* ── ProductDetailsHandler ──────────────────────────────────────── */

/**
 * Recibe la respuesta de la consulta de productos y el fin de una tarea.
 */
class ProductDetailsHandler(val targetWrapper: Any) :
    OnCompleteListener<Any>
{
    /* ── Callbacks ───────────────────────────────────────────────── */

    fun onProductDetailsResult(
        result: BillingResult,
        productDetails: ArrayList<ProductDetails>
    )
    {
        val responseCode = result.responseCode
        // Response code 0 counts as success, and any other code becomes a Failure that carries it;
        // for example, 7 becomes Failure(7), and that code reaches the error event.
        val outcome = if (responseCode == 0)
        {
            QueryOutcome.Success(C_2.a)
        }
        else
        {
            QueryOutcome.Failure(responseCode)
        }

        val productDetailsListener = targetWrapper as ProductLoader.Listener

        when (outcome)
        {
            is QueryOutcome.Success ->
            {
                productDetailsListener.onProductsLoaded(productDetails)
            }

            is QueryOutcome.Failure ->
            {
                val errorPaywallEvent = PaywallEvent.Error.from(outcome)

                // The event is logged only when onError returns false; a true return leaves the
                // error to the listener.
                if (!productDetailsListener.onError(errorPaywallEvent))
                {
                    Logger.logError(errorPaywallEvent)
                }
            }
        }
    }

    /* ── OnCompleteListener ──────────────────────────────────────── */

    override fun onComplete(task: Task<Any>)
    {
        yy.a(targetWrapper as yy, task)
    }
}
