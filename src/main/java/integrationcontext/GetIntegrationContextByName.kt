package integrationcontext

/** The state of a named integration in a conversation. */
interface GetIntegrationContextByName
