/*
 * Runs a card payment over a binary request and response protocol on an already open stream pair.
 * run() polls the input, reads each length-prefixed packet into a reused 1024-byte buffer and
 * hands it to unpackPacket, which stores known attributes and, by message type, sends the next
 * request: card details after a nonce arrives, a status request after message 522, and more status
 * requests after 523 until the status is "1" or "0". Results reach the UI as a
 * "credit_card_intent_filter" broadcast with payment_result 1, 0 or 2. setCredentials and
 * setCardPaymentParameters must be called before the nonce response arrives.
 */
package app.creditcard;

import android.content.Intent;

import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import app.support2.SettingsUtils;

import broadcast.LocalBroadcast;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import timber.log.Timber;

/**
 * The client which communicates with CreditCardAPI
 *
 */
public class CreditCardPaymentClient implements Runnable {

    /**
     * Card fields are static, so every instance shares them and they keep the last values set
     * until overwritten; requestAfterNonceResponse reads them from here.
     */
    public static String cardNumber = null;
    public static String expiryDate = null;
    public static String cvv = null;
    public static String firstName = null;
    public static String lastName = null;
    public static String street = null;
    public static String city = null;
    public static String state = null;
    public static String zip = null;
    public static String countryCode = null;
    public static String email = null;
    public static String cardAmount;


    /**
     * inBuffer is reused for every packet, so bytes past the current packet's size are left over
     * from earlier ones; unpackPacket stops at packetSize so they are not parsed.
     */
    public byte[] inBuffer = null;
    public DataInputStream input;
    public DataOutputStream output;
    public byte[] outBuffer = null;
    /**
     * nonce, transactionId, response and statusId are overwritten by each parsed packet that
     * carries them and are read by the outgoing requests.
     */
    public String nonce = null;
    /**
     * Starts at "0", so a 523 packet with no status attribute, before any status was seen, is
     * reported as a failure.
     */
    public String statusId = "0";
    public String transactionId = null;
    public String response = null;
    public String userName = null;
    public String password = null;

    /**
     * The constructor takes the I/O streams of the connection
     */

    public CreditCardPaymentClient(DataInputStream input, DataOutputStream output) {
        this.input = input;
        this.output = output;
        inBuffer = new byte[1024];
        outBuffer = new byte[1024];
    }

    /**
     * Sending the payment status request
     */
    public void requestPaymentStatus() {
        // Builds message 267 from the user name, a digest of nonce, user name and password, the
        // nonce, and the transaction id, all taken from the last parsed packets.
        Timber.i("requestPaymentStatus ++");
        Timber.i("Transaction ID : %s", transactionId);
        Timber.i("Nonce : %s", nonce);
        Timber.i("Status response : %s", response);
        //Generating header
        SettingsUtils.writeHeader(outBuffer, 267);
        //Generating user name
        SettingsUtils.writeStringAttribute(1536, userName, outBuffer);
        //Generating passwrod digest
        String digest = PhoneNumberFormatter.encodePassword(nonce, userName, password);
        // The digest is computed from the current nonce, so it changes with every nonce the server
        // sends.
        SettingsUtils.writeStringAttribute(1543, digest, outBuffer);
        //Adding nonce
        SettingsUtils.writeStringAttribute(1544, nonce, outBuffer);
        // The return value of the last attribute write is used as the number of bytes to send, so
        // the transaction id has to stay the final attribute.
        int tempLength = SettingsUtils.writeStringAttribute(801, transactionId, outBuffer);
        try {
            output.write(outBuffer, 0, tempLength);
            output.flush();
        } catch (Exception ex) {
            // A write failure is reported as payment_result 2 but does not stop the reader thread.
            Timber.e("exception " + ex.toString());
            System.out.println("cardd " + ex.toString());
            Intent intent = new Intent("credit_card_intent_filter");
            intent.putExtra("payment_result", 2);
            LocalBroadcast.getInstance(null).send(intent);
        }
        Timber.i("requestPaymentStatus --");
    }

    /**
     * Stores the login used for every request digest; both request methods read these fields, so
     * set them before any nonce arrives.
     */
    public void setCredentials(String userName, String password) {
        Timber.i("setCredentials ++");
        this.userName=userName;
        this.password=password;
        Timber.i("setCredentials userName " + userName);
        Timber.i("setCredentials pass ***");

        Timber.i("setCredentials --");
    }


    /**
     * Stores the values used for the card payment
     */
    public void setCardPaymentParameters(String cardPayAmount, String cardNo, String passCVV, String cardExpiryDate, String firstname, String lastname, String str, String cty, String ste, String zp, String cntrycode, String eml) {
        Timber.i("setParametersForCardPayment ++");
        // Only copies the values into the static fields; nothing is validated or sent here.
        cardAmount = cardPayAmount;
        cvv = passCVV;
        cardNumber = cardNo;
        expiryDate = cardExpiryDate;
        firstName = firstname;
        lastName = lastname;
        street = str;
        city = cty;
        state = ste;
        zip = zp;
        countryCode = cntrycode;
        email = eml;
        Timber.i("cardPayAmount " + cardAmount);
        Timber.i("passCVV ***");
        Timber.i("cardNo ***");
        Timber.i("cardExpiryDate " + expiryDate);
        Timber.i("firstname " + firstName);
        Timber.i("lastname " + lastName);
        Timber.i("street " + street);
        Timber.i("city " + city);
        Timber.i("state " + state);
        Timber.i("zip " + zp);
        Timber.i("countrycode " + countryCode);
        Timber.i("email " + email);

        Timber.i("setParametersForCardPayment --");
    }

    /**
     * Parses a packet from the server and takes action according to messageType
     */
    public void unpackPacket(byte[] data) {
        Timber.i("unPackPacket ++");
        // Header holds the message type at offset 0 and the packet size at offset 2, each an
        // unsigned short; the size is capped at the array length so parsing never reads past data.
        int messageType = SettingsUtils.readUnsignedShort(data, 0);
        int packetSize = Math.min(SettingsUtils.readUnsignedShort(data, 2), data.length);
        Timber.i("unPackPacket  MessageType " + messageType);
        int parseAt = 4;
        // Each attribute is a 2-byte type, a 2-byte size and that many value bytes. Example:
        // packetSize 10 and an attribute at 4 with size 2 give value bytes 8 and 9, parseAt
        // becomes 10, and the loop ends since 14 > 10.
        while (parseAt + 4 <= packetSize) {
            int attributeType = SettingsUtils.readUnsignedShort(data, parseAt);
            parseAt += 2;
            int attributeSize = SettingsUtils.readUnsignedShort(data, parseAt);
            parseAt += 2;
            // A size reaching past the packet end stops parsing; attributes already read are kept
            // and the message type is still acted on.
            if (attributeSize > packetSize - parseAt) {
                Timber.i("unPackPacket  attributeLength exceeds packet " + attributeSize);
                break;
            }
            // Decoded with the platform default charset.
            String attributeValue = new String(data, parseAt, attributeSize);
            parseAt += attributeSize;
            Timber.i("unPackPacket  attributeType " + attributeType);
            Timber.i("unPackPacket  attributeLength " + attributeSize);
            Timber.i("unPackPacket  value " + attributeValue);

            // Unknown attribute types are skipped; a repeated type overwrites its earlier value.
            switch (attributeType) {
                case 791:
                    statusId = attributeValue;
                    System.out.println("cardd" + statusId);
                    Timber.i("attributeType STATUS_ID " + statusId);
                    break;
                case 1544:
                    nonce = attributeValue;
                    System.out.println("cardd" + nonce);
                    Timber.i("attributeType NONCE " + nonce);
                    break;
                case 801:
                    transactionId = attributeValue;
                    System.out.println("cardd" + transactionId);
                    Timber.i("attributeType TRANSACTION_ID " + transactionId);
                    break;
                case 1564:
                    response = attributeValue;
                    System.out.println("cardd" + response);
                    Timber.i("attributeType RESPONSE " + response);
                    break;
            }
        }
        // Attributes are parsed before the message type is acted on, so a request sent below uses
        // values from this same packet; other message types only update the stored attributes.
        switch (messageType) {
            case 3083:
                Timber.i("MessageType NONCE_RESPONSE ");
                requestAfterNonceResponse();
                break;
            case 522:
                Timber.i("MessageType PAYMENT_RESPONSE ");
                // After 522 a status request goes out with the transaction id from this packet, if
                // it carried one.
                requestPaymentStatus();
                break;
            case 523:
                Timber.i("MessageType PAYMENT_RESPONSE ");
                Timber.i("***************Status ID  : " + statusId);
                Timber.i("transactionID  : " + transactionId);
                System.out.println("cardd Status ID  : " + statusId);
                System.out.println("cardd Payment response : " + response);
                System.out.println("transactionID " + transactionId);

                // Any status other than "1" or "0" sends another status request, so the client
                // keeps polling until the server reports one of those two.
                if (statusId.equals("1")) {
                    Intent intent = new Intent("credit_card_intent_filter");
                    intent.putExtra("payment_result", 1);
                    LocalBroadcast.getInstance(null).send(intent);
                    System.out.println("cardd PayWithCardSuccess");
                } else if (statusId.equals("0")) {
                    Intent intent = new Intent("credit_card_intent_filter");
                    intent.putExtra("payment_result", 0);
                    LocalBroadcast.getInstance(null).send(intent);
                    System.out.println("cardd PayWithCardFAILED");
                } else {
                    requestPaymentStatus();
                }
                break;
        }
        Timber.i("unPackPacket --");
    }

    /**
     * Once the NONCE_RESPONSE is taken from the server, sends all id needed for card payment to server
     * These values are getting from setCardPaymentParameters method
     */
    private void requestAfterNonceResponse() {
        Timber.i("requestAfterNonceResponse ++");
        System.out.println("carddReceived nonce from server : " + nonce);
        String expirationDate = CreditCardPaymentClient.expiryDate;
        System.out.println("CreditCardAPI cardNumber = ***");
        System.out.println("CreditCardAPI expirationDate = " + expirationDate);
        System.out.println("CreditCardAPI cvv = ***");
        System.out.println("CreditCardAPI firstname = " + CreditCardPaymentClient.firstName);
        System.out.println("CreditCardAPI lastname = " + CreditCardPaymentClient.lastName);
        System.out.println("CreditCardAPI street = " + CreditCardPaymentClient.street);
        System.out.println("CreditCardAPI city = " + CreditCardPaymentClient.city);
        System.out.println("CreditCardAPI state = " + CreditCardPaymentClient.state);
        System.out.println("CreditCardAPI zip = " + CreditCardPaymentClient.zip);
        System.out.println("CreditCardAPI countrycode = " + CreditCardPaymentClient.countryCode);
        System.out.println("CreditCardAPI email = " + CreditCardPaymentClient.email);
        // Builds message 269 from the login, a digest of the new nonce, the nonce, the static card
        // fields and a fixed "USD" currency.
        SettingsUtils.writeHeader(outBuffer, 269);
        SettingsUtils.writeStringAttribute(1536, userName, outBuffer);
        String digest = PhoneNumberFormatter.encodePassword(nonce, userName, password);
        SettingsUtils.writeStringAttribute(1543, digest, outBuffer);
        SettingsUtils.writeStringAttribute(1544, nonce, outBuffer);
        // Card number, expiry, CVV and amount are always written, even when null; the address and
        // email fields below are left out when null.
        SettingsUtils.writeStringAttribute(775, CreditCardPaymentClient.cardNumber, outBuffer);

        SettingsUtils.writeStringAttribute(1552, "USD", outBuffer);

        SettingsUtils.writeStringAttribute(785, CreditCardPaymentClient.expiryDate, outBuffer);

        SettingsUtils.writeStringAttribute(772, CreditCardPaymentClient.cvv, outBuffer);

        SettingsUtils.writeStringAttribute(1545, cardAmount, outBuffer);
        if (CreditCardPaymentClient.firstName != null)
            SettingsUtils.writeStringAttribute(4097, CreditCardPaymentClient.firstName, outBuffer);
        if (CreditCardPaymentClient.lastName != null)
            SettingsUtils.writeStringAttribute(4098, CreditCardPaymentClient.lastName, outBuffer);
        if (CreditCardPaymentClient.street != null)
            SettingsUtils.writeStringAttribute(4099, CreditCardPaymentClient.street, outBuffer);
        if (CreditCardPaymentClient.city != null)
            SettingsUtils.writeStringAttribute(4100, CreditCardPaymentClient.city, outBuffer);
        if (CreditCardPaymentClient.state != null)
            SettingsUtils.writeStringAttribute(4101, CreditCardPaymentClient.state, outBuffer);
        if (CreditCardPaymentClient.zip != null)
            SettingsUtils.writeStringAttribute(4102, CreditCardPaymentClient.zip, outBuffer);
        if (CreditCardPaymentClient.countryCode != null)
            SettingsUtils.writeStringAttribute(4103, CreditCardPaymentClient.countryCode, outBuffer);
        if (CreditCardPaymentClient.email != null)
            SettingsUtils.writeStringAttribute(805, CreditCardPaymentClient.email, outBuffer);

        // Attribute 803 is always written last, and its return value gives the byte count sent.
        int len = SettingsUtils.writeStringAttribute(803, "abc", outBuffer);
        try {
            output.write(outBuffer, 0, len);
            output.flush();
        } catch (Exception ex) {
            System.out.println("cardd" + ex.toString());
            // The thrown exception reaches run()'s generic handler, which broadcasts
            // payment_result 2 and keeps reading.
            throw new NullPointerException();
        }

        Timber.i("requestAfterNonceResponse --");
    }

    /**
     * Receives packets from the server on this thread
     */
    @Override
    public void run() {
        // After an exception it broadcasts payment_result 2. It resumes reading unless the stream
        // failed, in which case it exits.
        while (true) {
            try {
                while (true) {
                    // With fewer than 4 bytes available no header can be read, so the loop waits
                    // 100 ms and checks again instead of blocking in readFully.
                    int tempLength = input.available();

                    if (tempLength < 4) {
                        Thread.sleep(100);
                    } else {
                        if(input==null)
                        {
                            System.out.println("CreditCardAPIInput stream null");
                        }
                        input.readFully(inBuffer, 0, 4);
                        // Size is raised to at least 4 so the remaining read is never negative,
                        // and bytes beyond 1024 are skipped. Example: size 1500 gives readLength
                        // 1024, 1020 more bytes read and 476 skipped.
                        int packetSize = Math.max(SettingsUtils.readUnsignedShort(inBuffer, 2), 4);
                        int readLength = Math.min(packetSize, inBuffer.length);
                        input.readFully(inBuffer, 4, readLength - 4);
                        input.skipBytes(packetSize - readLength);

                        // unpackPacket runs on this thread, so each follow-up request is also
                        // written from the reader thread.
                        unpackPacket(inBuffer);
                    }
                }
            } catch (IOException ex) {
                System.out.println("CreditCardAPI" + ex.toString());
                Intent intent = new Intent("credit_card_intent_filter");
                intent.putExtra("payment_result", 2);
                LocalBroadcast.getInstance(null).send(intent);
                return;
            } catch (Exception ex) {
                System.out.println("CreditCardAPI" + ex.toString());
                Intent intent = new Intent("credit_card_intent_filter");
                intent.putExtra("payment_result", 2);
                LocalBroadcast.getInstance(null).send(intent);
            }
        }
    }
}
