package messageui

/**
 * The row that shows an integration's message.
 */
interface IntegrationMessageUi
