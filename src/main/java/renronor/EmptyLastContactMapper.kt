package renronor

import gr.o_2
import jr.h_2

object EmptyLastContactMapper : h_2<String, o_2<String>> {

    override fun apply(result: String): o_2<String> {
        // An empty string becomes o_2.d with an IllegalStateException; anything else passes
        // through o_2.e.
        return if (result.isEmpty()) o_2.d(IllegalStateException("empty last contact"))
        else o_2.e(result)
    }
}
