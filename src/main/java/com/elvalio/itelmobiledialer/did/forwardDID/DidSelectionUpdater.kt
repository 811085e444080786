/*
 * Chooses which number the session stores as its "phone" value from a fetched list of DIDs, and
 * stores the matching "did_id". The user name is used when the list is empty, when
 * UiConfig.showTutorial is on while phone already equals the user name, or when no DID has a
 * positive expiry; those cases write did_id as "-1". Otherwise the current phone is kept if it
 * matches an unexpired DID, else the first unexpired DID is taken. Whenever the chosen number
 * differs from the previous phone, RestartProviderTask.instance is passed to n1_2.runOnCachedPool.
 */
package com.elvalio.itelmobiledialer.did.forwardDID

import androidx.camera.camera2.internal.n1_2
import app.account2.PrefsStore
import app.account2.UserSession
import app.settings.UiConfig
import com.elvalio.itelmobiledialer.did.api.models.DID
import timber.log.Timber

class DidSelectionUpdater
{
    companion object
    {
        fun updateDidNumber(didList: List<DID>)
        {
            // Every branch below assigns newDid, so the final comparison always sees a chosen
            // value rather than this empty start.
            var newDid = ""
            var phone = UserSession.getPhoneNumber()
            Timber.i("oldDIDNumber: %s", phone)
            if (didList.isEmpty())
            {
                newDid = UserSession.getUserName()
                Timber.i("did list is empty setting username %s as did", newDid)
                UserSession.putString("phone", newDid)
                PrefsStore.putEncryptedText("did_id", "-1")
            }
            else if(UiConfig.showTutorial && phone == UserSession.getUserName())
            {
                newDid = UserSession.getUserName()
                Timber.i("did list is empty setting username %s as did", newDid)
                UserSession.putString("phone", newDid)
                PrefsStore.putEncryptedText("did_id", "-1")
            } else
            {
                val expiredDID: MutableList<DID> = ArrayList()
                val nonExpireDID: MutableList<DID> = ArrayList()
                for (did in didList)
                {
                    try
                    {
                        // A missing expiry throws here and the DID is treated as expired
                        val exp = did.expireAfterInSec!!
                        // Only a strictly positive expiry counts as unexpired; an expiry of 0 or
                        // below goes to expiredDID.
                        if (exp > 0)
                        {
                            nonExpireDID.add(did)
                        } else
                        {
                            expiredDID.add(did)
                        }
                    } catch (e: Exception)
                    {
                        Timber.w("Exception :" + e)
                        expiredDID.add(did)
                    }
                }

                Timber.i("expiredDID: %s", expiredDID)
                Timber.i("nonExpireDID: %s", nonExpireDID)

                var checkOldDIDValid = false
                for (did in nonExpireDID)
                {
                    // Exact string equality against the stored phone; one match anywhere in the
                    // list is enough to keep it.
                    if (phone == did.didNumber)
                    {
                        checkOldDIDValid = true
                    }
                }

                Timber.i("checkOldDIDValid: %s", checkOldDIDValid)
                if (!checkOldDIDValid)
                {
                    if (nonExpireDID.size > 0)
                    {
                        // "First" follows the order of didList, since nonExpireDID is filled in
                        // input order.
                        newDid = nonExpireDID[0].didNumber.toString()
                        Timber.i("nonExpireDID.size > 0 setting nonExpireDID[0].didNumber %s as did", newDid)
                        UserSession.putString("phone", newDid)
                        val didId = nonExpireDID[0].didID
                        // When didID is null, did_id keeps whatever value was stored before.
                        didId?.let { PrefsStore.putInt2("did_id", it.toInt()) }
                    } else
                    {
                        newDid = UserSession.getUserName()
                        Timber.i("nonExpireDID.size = 0 setting username %s as did", newDid)
                        UserSession.putString("phone", newDid)
                        PrefsStore.putEncryptedText("did_id", "-1")
                    }
                } else
                {
                    newDid = phone
                }
            }

            // If the number stays the same, for example because the old phone still matches an
            // unexpired DID, no restart task is run.
            if (newDid != phone)
            {
                n1_2.runOnCachedPool(RestartProviderTask.instance)
            }

        }
    }
}
