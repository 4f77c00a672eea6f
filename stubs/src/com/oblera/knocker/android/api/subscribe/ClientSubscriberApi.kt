// Stand-in for the Knocker library's subscriber API (company library, not served).
package com.oblera.knocker.android.api.subscribe

interface ClientSubscriberApi
