/*
 * Suspend calls that fetch a make's last call for a user, optionally for one ad, and send leads to
 * one or two dealers; failures come as DealerRepository.
 */
package app.lastcall

import app.filter.state.Deferred
import coches.net.lastcall.api.LastCallRequestDTO

interface LastCallDataSource {
    suspend fun getLastCall(makeId: String, userId: String): Deferred<String?, DealerRepository>

    suspend fun getLastCallWithAdId(makeId: String, userId: String, adId: String): Deferred<String?, DealerRepository>

    suspend fun sendLastCallLead(dto: LastCallRequestDTO): Deferred<String, DealerRepository>

    suspend fun sendLastCallLeadTwoDealers(dto: LastCallRequestDTO): Deferred<LastCallLeadTwoDealersResponse, DealerRepository>
}
