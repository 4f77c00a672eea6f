/*
 * Holds two untyped values whose roles depend on the constructor. apply forwards a DoSubmit, the
 * stored Form and the input Form to DoSubmit.b. attach shares one flag: a mode-0 TaskRunnable that
 * sets it goes onto the completer's future, then the stored function runs on the Executor.
 */
package app.work

import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.usecases.DoSubmit
import functions.ResultMapper
import futures.FutureAdapter
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.functions.Function0

class SubmitHandler : ResultMapper<Any, Any?>, FutureAdapter.Resolver {
    val target: Any
    val extra: Any

    constructor(submitter: DoSubmit, payload: Form) {
        this.target = submitter
        this.extra = payload
    }

    constructor(executor: Executor, function: Function0<*>) {
        this.target = executor
        this.extra = function
    }

    override fun apply(input: Any): Any? {
        val parseResult = input as Form
        return DoSubmit.b(target as DoSubmit, extra as Form, parseResult)
    }

    override fun attach(completer: FutureAdapter.Completer): Any? {
        val completed = AtomicBoolean(false)
        completer.future?.addListener(TaskRunnable(completed, 0), FormFactory.INSTANCE)
        (target as Executor).execute(OnShareCallback(completed, completer, extra as Function0<*>))
        return Unit
    }
}
