/*
 * Small callbacks chosen by classId: 0 drops a Throwable, 1 maps any TaggedValue to a new
 * ErrorState, and other ids take a UiEvent and return Unit.
 */
package app.ui.callbacks

import app.events.UiEvent
import tagged.TaggedValue

// `classId` selects which of the callbacks below this instance runs.
class ResultLambda(val classId:Int): (Any?)-> Any?   {
    override fun invoke(p1: Any?): Any? {
        when (classId){
            0 -> {
                p1 as Throwable
                return Unit
            }
            1 ->{

                p1 as TaggedValue<*>
                return TaggedValue.ErrorState<Any?>()
            }
            else -> {

                p1 as UiEvent
                return Unit
            }
        }
    }

}
