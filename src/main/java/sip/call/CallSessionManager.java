/*
 * Keeps one CallSession per remote user id in a concurrent map, inside a single shared instance
 * created on first use. create uses double-checked locking, so the provider passed first is kept
 * and later ones are ignored. The static helpers return defaults when no instance exists yet.
 * Lookups, creation and removal are synchronized on the instance.
 */
package sip.call;

import android.text.TextUtils;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants;

import java.util.concurrent.ConcurrentHashMap;

public class CallSessionManager
{
    public ConcurrentHashMap<String, CallSession> mSessions = new ConcurrentHashMap<>();
    public static CallSessionManager INSTANCE;
    public SIPProvider mProvider;

    public CallSessionManager( SIPProvider provider )
    {
        mProvider = provider;
    }
    public static int getSessionCount(){
        // Returns 0 when create has not run yet.
        if(INSTANCE == null)
            return 0;
        else return INSTANCE.mSessions.size();
    }

    public static CallSessionManager getInstance()
    {
        return INSTANCE;
    }

    /**
     * Falls back to audio when there is no instance or no session for this user.
     */
    public static CallConstants.CallTypes getCallType(String otherUser){
        if(INSTANCE == null){
            return CallConstants.CallTypes.CALLTYPE_AUDIO;
        }else{
            CallSession session = INSTANCE.getSession(otherUser);
            if(session == null)
                return CallConstants.CallTypes.CALLTYPE_AUDIO;
            else
                return session.rtpSession.callType;
        }
    }
    public static CallSessionManager create( SIPProvider provider )
    {
        if( INSTANCE == null )
        {
            synchronized( CallSessionManager.class )
            {
                if( INSTANCE == null )
                    INSTANCE = new CallSessionManager( provider );
            }
        }
        return INSTANCE;
    }

    public synchronized CallSession getSession( String otherUser )
    {
        // A null or empty id returns null before the map is touched; ConcurrentHashMap rejects
        // null keys.
        if (TextUtils.isEmpty(otherUser)){
            return null;
        }
        return mSessions.get( otherUser );
    }

    /**
     * The check and the insert happen under one lock, so two callers for the same user get the
     * same session, and only one UDP socket is bound for it.
     */
    public synchronized CallSession getOrCreateSession( String otherUser )
    {
        if( mSessions.containsKey( otherUser ) )
            return mSessions.get( otherUser );
        CallSession session = new CallSession( mProvider, otherUser );
        mSessions.put( otherUser, session );
        return session;
    }

    public boolean hasSession( String otherUser )
    {
        return mSessions.containsKey( otherUser );
    }

    /**
     * Only drops the map entry; the session's rtpSession is not closed here.
     */
    public synchronized void removeSession( String otherUser )
    {
        mSessions.remove( otherUser );
    }
}
