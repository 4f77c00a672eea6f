package solrenia

import coches.net.detail.screen.TermsFeeScreen
import startup.Initializable
import startup.Initializer

// Passes a tapped term to the screen's view model together with the id of the shown ad
fun TermsFeeScreen.termClickedListener(): (String) -> Unit = { term ->
    viewModel.onTermClicked(term, adDetail.id)
}

// Initializes a module with this initializer and logs which module it was
fun Initializer.moduleInitializer(): (Initializable) -> Unit = { module ->
    module.onInit(this)
    logger?.log("onInit | " + module.javaClass.simpleName)
}
