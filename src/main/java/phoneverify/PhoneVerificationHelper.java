/*
 * Runs a two-step phone or email verification exchange with a server, sending UDP datagrams
 * through the SIP provider and reading the replies. A caller runs a VerificationRequestTask (step
 * 1) or a VerificationCodeRequestTask (step 2); each replaces the shared VerificationState, sends
 * a request and starts a MissingStatusFetcher thread that resends that request every two seconds
 * until a status arrives. Replies passed to processPhoneVerificationResponse are parsed as
 * type-length-value attributes: a nonce with no status triggers a follow-up request carrying a
 * credential hash, while status 0 or 1 stops the resend thread and posts one result intent. Every
 * packet built here has a two-byte message type, a two-byte total length patched in last, then
 * attributes with a two-byte type, a two-byte length and the value.
 */
package phoneverify;

import android.content.Intent;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

import java.net.DatagramPacket;

import events.IntentBus;
import security.ByteArrayHasher;
import logging.DebugLogger;
import timber.log.Timber;

public class PhoneVerificationHelper {
    public SIPProvider sipProvider;
    public DebugLogger logger;
    /**
     * Current attempt, read and written by the request methods, the response parser and the resend
     * thread; each new request replaces it, so late replies update the newest attempt.
     */
    public VerificationState state;
    /**
     * The resend task for the current attempt and the thread running it; both are replaced on
     * every request, and the old pair is stopped first.
     */
    public MissingStatusFetcher fetchTask;
    public Thread thread;
    public static PhoneVerificationHelper instance = null;

    public PhoneVerificationHelper() {
        logger = new DebugLogger("PhoneVerify");
        logger.log("PhoneEmailVerificationHelper");
    }

    /**
     * Creates the shared instance on the first call and returns that same object afterwards;
     * sipProvider is never assigned in this class, so a caller must set it before any task runs.
     */
    public static PhoneVerificationHelper getInstance() {
        if(instance == null) {
            instance = new PhoneVerificationHelper();
        }
        return instance;
    }

    /**
     * Starts step 1 on whichever thread runs it; requestType 0 means phone and any other value
     * means email, as the packet builders branch on it.
     */
    public class VerificationRequestTask implements Runnable {
        public String target;
        public int requestType;

        public VerificationRequestTask(String target, int requestType) {
            this.target = target;
            this.requestType = requestType;
        }

        @Override
        public void run() {
            sendVerificationRequest(target, requestType);
        }
    }

    /**
     * Resets state to a fresh step 1 attempt (status -1, done false) before sending, so the resend
     * thread and the response parser see this attempt rather than an earlier one; any exception
     * here is reported as NETWORK_PROBLEM_ACTION.
     */
    private void sendVerificationRequest(String target, int requestType) {
        logger.log("sendVerificationRequest");
        try{
            state = new VerificationState();
            state.target = target;
            state.step = 1;
            state.requestType = requestType;

            Timber.v("sendPhoneVerificationRequest");
            byte[] nonceReqPacket = new byte[1000];
            int packetLen = buildVerificationNonceRequest(nonceReqPacket);
            DatagramPacket nonceRequestPckt = new DatagramPacket(nonceReqPacket, packetLen);
            nonceRequestPckt.setSocketAddress(this.sipProvider.serverAddress);
            sipProvider.sendPacket(nonceRequestPckt);

            // Stops the previous resend thread so only one keeps resending; setting finished
            // before the interrupt keeps that old thread from posting a network problem intent
            // when its sleep is cut short.
            if (fetchTask != null) {
                fetchTask.finished = true;
                thread.interrupt();
            }
            fetchTask = new MissingStatusFetcher();
            thread = new Thread(fetchTask);
            thread.start();
        }catch(Exception e){
            e.printStackTrace();
            IntentBus.getInstance().post(new Intent("NETWORK_PROBLEM_ACTION"));
        }
    }

    /**
     * Writes message type 0x2D and a single username attribute into buffer and returns the byte
     * count; for a five-byte username the result is 4 header bytes plus 4 attribute header bytes
     * plus 5, so 13.
     */
    public int buildVerificationNonceRequest(byte[] buffer) {
        logger.log("buildPacketForVerificationNonceRequest");
        int i, offset = 0;
        buffer[offset++] = 0x00;
        buffer[offset++] = 0x2D;

        buffer[offset++] = 0x00;
        buffer[offset++] = 0x00; //Total length. We will set this later.

        buffer[offset++] = 0x00;
        buffer[offset++] = 0x01; //attribute: user name
        byte[] usernameBuffer = SIPProvider.config.account.getCredentials().username.getBytes();
        buffer[offset++] = 0x00;
        // The attribute length is written as a high byte of zero and the low byte of the value
        // length.
        buffer[offset++] = (byte)usernameBuffer.length;
        for (i = 0; i < usernameBuffer.length; i++) {
            buffer[offset++] = usernameBuffer[i];
        }

        // The total length is only known once all attributes are written, so bytes 2 and 3 are
        // patched big-endian at the end; with 13 bytes they become 0x00 and 0x0D.
        buffer[2] = (byte)((offset >> 8) & 0xFF);
        buffer[3] = (byte)((offset) & 0xFF);
        return offset;
    }

    /**
     * Starts step 2 with the nonce from step 1 and the code the user entered; requestType follows
     * the same phone or email rule as step 1.
     */
    public class VerificationCodeRequestTask implements Runnable {
        public String target;
        public String nonce;
        public String code;
        public int requestType;

        public VerificationCodeRequestTask(String target, String nonce, String code,int requestType) {
            this.target = target;
            this.nonce = nonce;
            this.code = code;
            this.requestType =  requestType;
        }

        @Override
        public void run() {
            sendVerificationCodeRequest(target, nonce, code,requestType);
        }
    }

    /**
     * Stores nonce and code in the new step 2 state as well as in the packet, because the resend
     * thread rebuilds the packet from state alone.
     */
    private void sendVerificationCodeRequest(String target, String nonce, String code, int requestType) {
        logger.log("sendVerificationCodeRequest");
        try{
            state = new VerificationState();
            state.target = target;
            state.step = 2;
            state.requestType = requestType;
            state.nonce = nonce;
            state.code = code;

            Timber.v("sendPhoneVerificationCodeRequest: " + nonce);
            byte[] codeReqPacket = new byte[1000];
            int packetLen = buildVerificationCodeRequest(codeReqPacket, nonce, target, code , requestType);
            DatagramPacket codeRequestPckt = new DatagramPacket(codeReqPacket, packetLen);
            codeRequestPckt.setSocketAddress(this.sipProvider.serverAddress);
            sipProvider.sendPacket(codeRequestPckt);

            if (fetchTask != null) {
                fetchTask.finished = true;
                thread.interrupt();
            }
            fetchTask = new MissingStatusFetcher();
            thread = new Thread(fetchTask);
            thread.start();
        }catch(Exception e){
            e.printStackTrace();
            IntentBus.getInstance().post(new Intent("NETWORK_PROBLEM_ACTION"));
        }
    }

    /**
     * Builds message type 0x2F with attributes in this order: username, nonce, credential hash,
     * target (phone or email type), then code (phone or email code type), and returns the total
     * byte count.
     */
    public int buildVerificationCodeRequest(byte[] buffer, String nonce, String target, String code,int requestType) {
        logger.log("buildPacketForVerificationCodeRequest");
        int i, offset = 0;
        buffer[offset++] = 0x00;
        buffer[offset++] = 0x2F;

        buffer[offset++] = 0x00;
        buffer[offset++] = 0x00; //Total length. We will set this later.

        buffer[offset++] = 0x00;
        buffer[offset++] = 0x01; //attribute: user name
        byte[] usernameBuffer = SIPProvider.config.account.getCredentials().username.getBytes();
        buffer[offset++] = 0x00;
        buffer[offset++] = (byte)usernameBuffer.length;
        for (i = 0; i < usernameBuffer.length; i++) {
            buffer[offset++] = usernameBuffer[i];
        }

        byte[] buf = nonce.getBytes();
        buffer[offset++] = 0x00;
        buffer[offset++] = 0x05; //attribute: nonce
        buffer[offset++] = 0x00;
        buffer[offset++] = (byte)buf.length;
        for(i = 0; i < buf.length; i++){
            buffer[offset++] = buf[i];
        }

        buffer[offset++] = 0x00;
        buffer[offset++] = 0x02; //attribute: hash of nonce and credentials
        ByteArray userHash = new ByteArray(100);
        ByteArray hashInput = new ByteArray(100);
        // The hash input is the nonce, then the username, then the password, appended in that
        // order; the server must combine them the same way for the hash to match.
        hashInput.append(nonce).append(SIPProvider.config.account.getCredentials().username)
                .append(SIPProvider.config.account.getCredentials().password);
        ByteArrayHasher.hash(userHash, hashInput );
        buf = userHash.getBytes();
        buffer[offset++] = 0x00;
        buffer[offset++] = (byte)buf.length;
        for(i = 0; i < buf.length; i++){
            buffer[offset++] = buf[i];
        }

        // requestType 0 selects the phone attribute types 0x27 and 0x29 below, and any other value
        // selects the email types 0x26 and 0x28.
        if(requestType==0) {
            buffer[offset++] = 0x00;
            buffer[offset++] = 0x27; //Type: VERIFICATION_PHONE
        }else{
            buffer[offset++] = 0x00;
            buffer[offset++] = 0x26; //Type: VERIFICATION_EMAIL
        }
        byte[] buffer2 = target.getBytes();
        buffer[offset++] = 0x00;
        buffer[offset++] = (byte)buffer2.length;
        for(i = 0; i < buffer2.length; i++){
            buffer[offset++] = buffer2[i];
        }

        if(requestType==0) {
            buffer[offset++] = 0x00;
            buffer[offset++] = 0x29; //Type: VERIFICATION_PHONE_CODE
        }else{
            buffer[offset++] = 0x00;
            buffer[offset++] = 0x28; //Type: VERIFICATION_EMAIL_CODE
        }

        buffer2 = code.getBytes();
        buffer[offset++] = 0x00;
        buffer[offset++] = (byte)buffer2.length;
        for(i = 0; i < buffer2.length; i++){
            buffer[offset++] = buffer2[i];
        }

        buffer[2] = (byte)((offset >> 8) & 0xFF);
        buffer[3] = (byte)((offset) & 0xFF);
        return offset;
    }

    /**
     * Walks the attributes of one reply, keeping the last nonce and status seen, then acts on the
     * pair: nonce without status sends a follow-up request, status 0 or 1 without nonce reports a
     * result; any other combination does nothing.
     */
    public void processPhoneVerificationResponse(byte[] data) {
        logger.log("processPhoneVerificationResponse");
        // At least the two-byte message type and two-byte length are needed before any attribute
        // can be read.
        if (data == null || data.length < 4) {
            return;
        }
        // Skips the message type and reads the declared total length from bytes 2 and 3.
        int offset = 2;
        int packetSize = ((data[offset++] & 0xFF) << 8) |
                (data[offset++] & 0xFF);
        // A declared length larger than what arrived is cut to the received size; for example a
        // header saying 200 on a 50-byte reply parses only up to byte 50.
        packetSize = Math.min(packetSize, data.length);
        String passwordNonce = null;
        int verificationStatus = -1;
        // Each attribute needs four header bytes, so a trailing fragment shorter than that ends
        // the loop.
        while(offset + 4 <= packetSize){
            int attributeType = ((data[offset++] & 0xFF) << 8) |
                    (data[offset++] & 0xFF);
            int attributeLength = ((data[offset++] & 0xFF) << 8) |
                    (data[offset++] & 0xFF);
            //Reading each attributes
            Timber.v("attributeType: " + attributeType + " attributeLength: " + attributeLength);
            // An attribute whose value would run past the packet end stops parsing, leaving nonce
            // and status as found so far.
            if (attributeLength > packetSize - offset) {
                break;
            }
            if(attributeType == 5 && attributeLength > 0){//password nonce
                ByteArray nonceBytes = new ByteArray(data, offset, attributeLength);
                offset += attributeLength;
                Timber.v("PASSWORD_NONCE: " + nonceBytes);
                passwordNonce = nonceBytes.toString();
                state.nonce = passwordNonce;
            }else if(attributeType == 3 && attributeLength >= 2){//status
                verificationStatus = ((data[offset++] & 0xFF) << 8) |
                        (data[offset++] & 0xFF);
                state.status = verificationStatus;
                Timber.v("Verification STATUS: "+verificationStatus);
            }else{
                // Unknown attributes, and nonce or status attributes too short to use, are skipped
                // by their declared length.
                offset += attributeLength;
            }
        }

        // Nonce with no status: sends a follow-up that reuses message type 0x2D but adds the
        // nonce, the credential hash, the target and the own number (attribute 4); state.step and
        // the resend thread are left unchanged.
        if(passwordNonce != null && verificationStatus == -1){//verificationNonce
            //send verification request
            byte[] packet = new byte[1000];
            int i, offset1 = 0;
            String target = state.target;
            int requestType = state.requestType;
            logger.log("buildPacketForVerificationRequest");
            packet[offset1++] = 0x00;
            packet[offset1++] = 0x2D;

            packet[offset1++] = 0x00;
            packet[offset1++] = 0x00; //Total length. We will set this later.

            packet[offset1++] = 0x00;
            packet[offset1++] = 0x01; //attribute: user name
            byte[] usernameBuffer = SIPProvider.config.account.getCredentials().username.getBytes();
            packet[offset1++] = 0x00;
            packet[offset1++] = (byte) usernameBuffer.length;
            for (i = 0; i < usernameBuffer.length; i++) {
                packet[offset1++] = usernameBuffer[i];
            }

            packet[offset1++] = 0x00;
            packet[offset1++] = 0x05; //attribute: nonce
            byte[] buf = passwordNonce.getBytes();
            packet[offset1++] = 0x00;
            packet[offset1++] = (byte) buf.length;
            for (i = 0; i < buf.length; i++) {
                packet[offset1++] = buf[i];
            }

            packet[offset1++] = 0x00;
            packet[offset1++] = 0x02; //attribute: hash of nonce and credentials
            ByteArray userHash = new ByteArray(100);
            ByteArray hashInput = new ByteArray(100);
            hashInput.append(passwordNonce).append(SIPProvider.config.account.getCredentials().username)
                    .append(SIPProvider.config.account.getCredentials().password);
            ByteArrayHasher.hash(userHash, hashInput );
            buf = userHash.getBytes();
            packet[offset1++] = 0x00;
            packet[offset1++] = (byte)buf.length;
            for(i = 0; i < buf.length; i++){
                packet[offset1++] = buf[i];
            }

            if(requestType==0) {
                packet[offset1++] = 0x00;
                packet[offset1++] = 0x27; //Type: VERIFICATION_PHONE
            }else{
                packet[offset1++] = 0x00;
                packet[offset1++] = 0x26; //Type: VERIFICATION_EMAIL
            }
            byte[] buffer2 = target.getBytes();
            packet[offset1++] = 0x00;
            packet[offset1++] = (byte)buffer2.length;
            for(i = 0; i < buffer2.length; i++){
                packet[offset1++] = buffer2[i];
            }

            byte[] myNumBuffer = SIPProvider.config.myNumber.getBytes();
            packet[offset1++] = 0x00;
            packet[offset1++] = 0x04; //Type: MY_NUMBER
            packet[offset1++] = 0x00;
            packet[offset1++] = (byte) myNumBuffer.length;
            for (i = 0; i < myNumBuffer.length; i++) {
                packet[offset1++] = myNumBuffer[i];
            }

            // Total length is patched last here too, the same way as in the builders.
            packet[2] = (byte) ((offset1 >> 8) & 0xFF);
            packet[3] = (byte) ((offset1) & 0xFF);
            DatagramPacket codeRequestPckt = new DatagramPacket(packet, offset1);
            codeRequestPckt.setSocketAddress(this.sipProvider.serverAddress);
            sipProvider.sendPacket(codeRequestPckt);
        }else if(passwordNonce == null && verificationStatus == 1){//verification status = 1
            fetchTask.finished = true;
            thread.interrupt();
            if(!state.done){
                int requestType = state.requestType;
                if(state.step == 1){//after sending Nonce request
                    Intent phoneVerificationIntent = new Intent(
                            "PHONE_OR_EMAIL_VERIFICATION_FIRST_STATUS_ACTION");
                    if(requestType==0)
                        phoneVerificationIntent.putExtra("PHONE_TO_VERIFY", state.target);
                    else
                        phoneVerificationIntent.putExtra("EMAIL_TO_VERIFY", state.target);
                    phoneVerificationIntent.putExtra("PHONE_OR_EMAIL_VERIFICATION_FIRST_STATUS",
                            state.status);
                    phoneVerificationIntent.putExtra("PHONE_OR_EMAIL_VERIFICATION_NONCE",
                            state.nonce);
                    phoneVerificationIntent.putExtra("PHONE_OR_EMAIL_VERIFICATION_REQUEST_TYPE",
                            state.requestType);
                    IntentBus.getInstance().post(phoneVerificationIntent);
                }else if(state.step == 2){//after sending verification code request
                    Intent phoneVerificationCodeIntent = new Intent(
                            "PHONE_OR_EMAIL_VERIFICATION_SECOND_STATUS_ACTION");
                    if(requestType==0)
                        phoneVerificationCodeIntent.putExtra("PHONE_TO_VERIFY", state.target);
                    else
                        phoneVerificationCodeIntent.putExtra("EMAIL_TO_VERIFY", state.target);
                    phoneVerificationCodeIntent.putExtra("PHONE_OR_EMAIL_VERIFICATION_SECOND_STATUS",
                            state.status);
                    phoneVerificationCodeIntent.putExtra("PHONE_OR_EMAIL_VERIFICATION_REQUEST_TYPE",
                            state.requestType);
                    IntentBus.getInstance().post(phoneVerificationCodeIntent);
                }
            }
            // Marking done means repeated status replies, for example answers to resent requests,
            // post no further intent for this attempt.
            state.done = true;
        }else if(passwordNonce == null && verificationStatus == 0){//verification status = 0
            fetchTask.finished = true;
            thread.interrupt();
            if(!state.done){
                int requestType = state.requestType;
                if(state.step == 1){//after sending Nonce request
                    Intent phoneVerificationIntent = new Intent(
                            "PHONE_OR_EMAIL_VERIFICATION_FIRST_STATUS_ACTION");
                    if(requestType==0)
                        phoneVerificationIntent.putExtra("PHONE_TO_VERIFY", state.target);
                    else
                        phoneVerificationIntent.putExtra("EMAIL_TO_VERIFY", state.target);
                    phoneVerificationIntent.putExtra("PHONE_OR_EMAIL_VERIFICATION_FIRST_STATUS",
                            state.status);
                    phoneVerificationIntent.putExtra("PHONE_OR_EMAIL_VERIFICATION_REQUEST_TYPE",
                            state.requestType);
                    IntentBus.getInstance().post(phoneVerificationIntent);
                }else if(state.step == 2){//after sending verification code request
                    Intent phoneVerificationCodeIntent = new Intent(
                            "PHONE_OR_EMAIL_VERIFICATION_SECOND_STATUS_ACTION");
                    if(requestType==0)
                        phoneVerificationCodeIntent.putExtra("PHONE_TO_VERIFY", state.target);
                    else
                        phoneVerificationCodeIntent.putExtra("EMAIL_TO_VERIFY", state.target);
                    phoneVerificationCodeIntent.putExtra("PHONE_OR_EMAIL_VERIFICATION_SECOND_STATUS",
                            state.status);
                    phoneVerificationCodeIntent.putExtra("PHONE_OR_EMAIL_VERIFICATION_REQUEST_TYPE",
                            state.requestType);
                    IntentBus.getInstance().post(phoneVerificationCodeIntent);
                }
            }
            state.done = true;
        }
    }


    /**
     * Every two seconds checks whether a status has arrived; while state.status is still -1 it
     * resends the current step's request, rebuilt from state.
     */
    public class MissingStatusFetcher implements Runnable {
        public boolean finished;

        @Override
        public void run() {
            boolean shouldRepeat = true;
            int missingCount = 0;
            // At most five resends, so without any reply the loop ends after about ten seconds.
            while(shouldRepeat && missingCount<5) {
                try {
                    Thread.sleep(2000);
                    // Any status other than -1, including one outside 0 and 1, ends the loop
                    // without another resend.
                    if (state.status == -1) {
                        missingCount++;
                        if (state.step == 1) {
                            Timber.v("FetchMissingPhoneVerificationStatus type 1");

                            byte[] nonceReqPacket = new byte[1000];
                            int len = buildVerificationNonceRequest(nonceReqPacket);
                            DatagramPacket nonceRequestPckt = new DatagramPacket(nonceReqPacket, len);
                            nonceRequestPckt.setSocketAddress(sipProvider.serverAddress);
                            sipProvider.sendPacket(nonceRequestPckt);
                        } else if (state.step == 2) {
                            Timber.v("FetchMissingPhoneVerificationStatus type 2");
                            byte[] packet = new byte[1000];
                            int len = buildVerificationCodeRequest(packet, state.nonce, state.target, state.code, state.requestType);
                            DatagramPacket codeRequestPckt = new DatagramPacket(packet, len);
                            codeRequestPckt.setSocketAddress(sipProvider.serverAddress);
                            sipProvider.sendPacket(codeRequestPckt);
                        }
                    }else{
                        shouldRepeat = false;
                    }
                }catch (InterruptedException e){
                    shouldRepeat = false;
                    e.printStackTrace();
                }
            }
            // Reports a network problem only when the helper did not stop this task and no status
            // 0 or 1 arrived, for example after five unanswered resends or after a reply with
            // status 2.
            if (!finished && state.status != 0 && state.status != 1) {
                Intent networkProblemIntent = new Intent("NETWORK_PROBLEM_ACTION");
                IntentBus.getInstance().post(networkProblemIntent);
            }
        }
    }
}
