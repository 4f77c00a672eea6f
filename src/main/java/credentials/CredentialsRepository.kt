/*
 * Fetches credentials from the API data source and returns them, saving them to the local data
 * source only when the result is not marked as cached.
 */
package credentials

import datasource.CredentialsApiDataSource
import datasource.CredentialsDto
import datasource.CredentialsLocalDataSource

class CredentialsRepository(
    val localDataSource: CredentialsLocalDataSource,
    val apiDataSource: CredentialsApiDataSource
) {

    suspend fun fetchAndSaveCredentials(url: String): CredentialsDto {
        val credentials = apiDataSource.fetchCredentials(url)
        // A result flagged as cached skips the local save.
        if (credentials.isCached.not()) {
            localDataSource.saveCredentials(credentials)
        }
        return credentials
    }
}
