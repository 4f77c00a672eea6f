package tooltips

/** Holds the repository that tells whether a tooltip is still to be shown. */
class NewsFilter(val tooltipRepository: TooltipRepository)
