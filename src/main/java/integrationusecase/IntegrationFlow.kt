package integrationusecase

/** The address of an integration's web flow for the item and partner of a conversation. */
fun interface GetIntegrationFlowUrl {
    suspend operator fun invoke(itemId: String, itemType: String, partnerId: String, integrationName: String): Result<String>
}

/** The integration open in the conversation. */
interface GetOpenIntegration

/** Keeps which integration is open in the conversation. */
interface PersistOpenIntegration
