/*
 * Keeps one shared TCP connection to the top-up server and turns its replies into fields and
 * broadcasts. connect opens the socket to the static host and port and starts a ReaderThread,
 * which loops readPacket then handleResponse until the connection ends. handleResponse checks each
 * packet with isWellFormed, parses its fields by message type and stores the result in a public
 * field. It then sends a broadcast naming that type so the UI can read the field. The login
 * challenge is answered on the same thread. A top-up result, an unknown type, or any read or parse
 * error sends a logout and closes the socket.
 */
package app.topup.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import session.SessionManager;
import app.tasks.AppUtils;
import app.topupinfo.TopUpAmountInfo;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;

import timber.log.Timber;

public class TopUpConnection
{
    /**
     * Created on the first getInstance call and reused after that; the reader thread always calls
     * readPacket through it.
     */
    public static TopUpConnection instance;

    /**
     * Set by callers before connect: host and port are read there, while userName and salt go into
     * every MD5 hash together with the current password.
     */
    public static String userName = "";
    public static String salt = "";
    public static String host = "";

    public static int port = 0;


    /**
     * getInstance replaces this with a dialog for the caller's context, and TopUpRequestTask
     * replaces it again. The login-failed and unknown-type branches dismiss whichever dialog is
     * current.
     */
    public static ProgressDialog progressDialog;

    /**
     * Null until connect succeeds and again after close; isConnected checks it before use.
     */
    public Socket socket = null;
    /**
     * Application context of the latest getInstance caller, used only to send broadcasts.
     */
    public Context context = null;

    
    /**
     * handleResponse replaces each of these for its message type before sending the matching
     * broadcast, so receivers find the field set when the broadcast arrives.
     */
    public CountryList countryResponse = null;
    public OperatorData operatorResponse = null;
    public TopUpAmountInfo amountResponse = null;
    public TopUpResult topUpResult = null;
    /**
     * Server-issued password, taken from the login challenge or the country list. It is hashed
     * with userName and salt for the challenge reply and for every logout.
     */
    public String password = null;
    public ArrayList<TopUpResult> statusList = null;

    /**
     * Loop flag of ReaderThread. It is cleared by close, by a read or parse error and by an
     * unknown message type, and set again by connect.
     */
    public boolean running = true;

    public ReaderThread readerThread = null;


    /**
     * Only the first call creates the instance, but every call swaps in a new ProgressDialog and
     * context, so the latest caller's activity owns the dialog.
     */
    public static TopUpConnection getInstance(Context cxt)
    {
        if (instance == null) {
            instance = new TopUpConnection();
        }
        progressDialog = new ProgressDialog(cxt);
        instance.context = cxt.getApplicationContext();
        return instance;
    }


    /**
     * Reads on its own thread so the blocking socket reads never hold up the caller. Any exception
     * ends the loop, including the IllegalArgumentException for a malformed packet or an
     * EOFException. It then logs out if the socket is still usable and closes.
     */
    public class ReaderThread extends Thread
    {
        @Override
        public void run()
        {
            while (running && isConnected())
            {
                try
                {
                    Timber.d("waiting");
                    // Blocks until one whole packet has arrived. handleResponse runs on this
                    // thread too, so broadcasts and the challenge reply are sent from here.
                    handleResponse(TopUpConnection.instance.readPacket());

                } catch (Exception e)
                {
                    e.printStackTrace();
                    running = false;
                    if (isConnected())
                        AppUtils.sendLogoutRequest(socket, userName, AppUtils.md5Hex(password+userName+salt));

                    close();
                    break;
                }
            }
        }
    }


    /**
     * Only warns when the socket is null or already closed, so repeated calls are harmless.
     * running is cleared before closing so the reader loop stops instead of reading again. Closing
     * the socket makes a blocked read in the reader thread throw, and that path calls close a
     * second time, which then takes the warning branch.
     */
    public void close()
    {
        if (socket != null && !socket.isClosed())
        {
            Timber.i("Clossing Connection " + host + " on " + port + "...");
            try
            {
                running = false;
                readerThread.interrupt();
                socket.close();
                // Clearing socket makes isConnected return false from here on.
                socket = null;
                Timber.v("Connection Closed");
            } catch (Exception e)
            {
                Timber.e("Connection not Closed");
                e.printStackTrace();
            }
        }
        else
            Timber.w("Connection already closed.. Nothing to do..");
    }


    /**
     * Opens the socket synchronously, so it has to run off the Android main thread, where network
     * calls are refused; TopUpRequestTask calls it from doInBackground. A failed connect is only
     * logged, so callers check isConnected afterwards.
     */
    public void connect()
    {
        try
        {
            if (isConnected())
            {
                Timber.w("Already connected.. Doing nothing..");
                return;
            }

            Timber.i("Connecting to " + host + " on " + port + "...");
            socket = new Socket(host, port);

            // Set before the thread starts, because a previous close left it false and the new
            // loop would otherwise end at once.
            running = true;
            readerThread = new ReaderThread();
            readerThread.start();

            Timber.v("Connected");
        } catch (IOException e)
        {
            Timber.e("Not Connected");
            e.printStackTrace();
        }
    }


    /**
     * True only while the shared instance exists and the socket is open and connected, with
     * neither direction shut down.
     */
    public boolean isConnected()
    {
        if (instance == null || socket == null || socket.isClosed() || !socket.isConnected() || socket.isInputShutdown() || socket.isOutputShutdown())
            return false;

        return true;
    }


    /**
     * Returns one whole packet, the 4 header bytes plus the body, in the form handleResponse
     * expects. Example: a declared length of 10 gives a 6-byte body and a 10-byte result. A
     * declared length under 4 makes the body array size negative, which throws and stops the
     * reader thread.
     */
    public byte[] readPacket() throws IOException
    {
        int rlen = 0, len = 0;

        byte header[] = new byte[2];
        // DataInputStream adds no buffering, so wrapping the stream anew for each read loses no
        // bytes. readFully waits for both bytes or throws EOFException.
        new DataInputStream(socket.getInputStream()).readFully(header, 0, 2);
        int type = PacketBuilder.readUnsignedShort(header, 0);
        Timber.d("ReadData: Type : " + type);

        byte buffer[] = new byte[2];
        new DataInputStream(socket.getInputStream()).readFully(buffer, 0, 2);

        int length = PacketBuilder.readUnsignedShort(buffer, 0);

        // The length counts the 4 header bytes too, as the packets this client writes and
        // handleResponse read it.
        int bufflen = length - 4;
        int totalread = 0;
        int p = 0;
        byte databuffer[] = new byte[bufflen];

        // read may return fewer bytes than asked for, so the loop continues from the offset
        // reached until the body is full.
        while (totalread < bufflen)
        {
            p = totalread;
            len = bufflen - totalread;
            rlen = socket.getInputStream().read(databuffer, p, len);
            // A return of -1 means the server closed the stream before the body was complete.
            if (rlen < 0)
                throw new EOFException();
            totalread += rlen;
        }

        byte packetbuffer[] = new byte[length];
        System.arraycopy(header, 0, packetbuffer, 0, 2);
        System.arraycopy(buffer, 0, packetbuffer, 2, 2);
        System.arraycopy(databuffer, 0, packetbuffer, 4, bufflen);

        Timber.d("ReadData: Returnig : " + new String(packetbuffer));

        return packetbuffer;
    }

    
    /**
     * Walks the same type-length-value layout that handleResponse parses, and rejects packets that
     * would make it read outside the declared length. Rejected cases are fewer than 4 bytes, a
     * declared end past the array, a field header cut short, or a value running past the end.
     * Fields 0x0307, 0x0304 and 0x0313 must hold at least 2 bytes, since they are read as a 2-byte
     * id followed by len - 2 bytes of name. Example: with end 10, a field at 4 declaring len 6
     * leaves only 2 bytes after its header, so the packet fails.
     */
    private static boolean isWellFormed(byte buff[])
    {
        if (buff == null || buff.length < 4)
            return false;
        int end = PacketBuilder.readUnsignedShort(buff, 2);
        if (end > buff.length)
            return false;
        int p = 4;
        while (p < end)
        {
            if (end - p < 4)
                return false;
            int field = PacketBuilder.readUnsignedShort(buff, p);
            int len = PacketBuilder.readUnsignedShort(buff, p + 2);
            p += 4;
            if (len > end - p)
                return false;
            if ((field == 0x0307 || field == 0x0304 || field == 0x0313) && len < 2)
                return false;
            p += len;
        }
        return true;
    }


    /**
     * Every branch reads fields from offset 4 up to the declared length. Each field is a 2-byte
     * id, a 2-byte length and that many value bytes, and ids a branch does not handle are skipped
     * by advancing p by len.
     */
    public void handleResponse(byte buff[])
    {
        if (!isWellFormed(buff))
            throw new IllegalArgumentException("Malformed packet");

        int p = 0,
            len = 0;

        int txtype = PacketBuilder.readUnsignedShort(buff, 0);
        // One intent per packet; each branch sets its own action and broadcasts it through the
        // application context.
        Intent intent = new Intent();
        Timber.i("Message Type: " + Integer.toHexString(txtype));

        switch (txtype)
        {
            // Login challenge: the password comes from field 0x0302 and stays empty if that field
            // is absent. The reply, of type 0x020F, carries md5Hex(password + userName + salt) in
            // field 0x0302.
            case 0x010F:
                {
                    Timber.v("processLoginChallengeRequest");

                    String password="";

                    p = 4;
                    int b = PacketBuilder.readUnsignedShort(buff, 2);
                    while (p < b)
                    {
                        int field = PacketBuilder.readUnsignedShort(buff, p);
                        p += 2;
                        len = PacketBuilder.readUnsignedShort(buff, p);
                        p += 2;

                        if (field == 0x0302)
                        {
                            password = new String(AppUtils.copyRange(buff, p, len));
                            Timber.v("Password : " + password);
                        }

                        p += len;
                    }

                    this.password = password;

                    Timber.i("Login challenge password: " + this.password);

                    Socket s = this.socket;
                    String response = AppUtils.md5Hex(this.password+userName+salt);

                    Timber.v("sendLoginChallengeResponse ");

                    PacketBuilder pb = new PacketBuilder(0x020F);
                    pb.writeHeader();
                    pb.addStringField(0x0302, response);

                    try {
                        // copyPacket sends only the bytes up to the length written in the header.
                        // A failed write is only logged, and the connection stays open.
                        s.getOutputStream().write(PacketBuilder.copyPacket(pb.buffer));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        Timber.e("while writing socket closed!!");
                    }

                    break;
                }

            // Login rejected: the session is reset and listeners are told, but this branch leaves
            // the connection open.
            case 0x0202:
                {
                    progressDialog.dismiss();
                    Timber.i("Login Failed");
                    SessionManager.reset();
                    intent.setAction("com.elvalio.itelmobiledialer.topup.LOGIN_FAILED");
                    context.getApplicationContext().sendBroadcast(intent);
                    Timber.i("Login Failed broadcast Message Sent");
                    break;
                }

            // Country list: each 0x0307 field holds a 2-byte country id, then the name in the rest
            // of the value.
            case 0x020A:
                {
                    Timber.v("processTopupCountryListResponse");

                    CountryList countryList = new CountryList();

                    p = 4;
                    int b = PacketBuilder.readUnsignedShort(buff, 2);
                    while (p < b)
                    {
                        int field = PacketBuilder.readUnsignedShort(buff, p);
                        p += 2;
                        len = PacketBuilder.readUnsignedShort(buff, p);
                        p += 2;

                        if (field == 0x0302)
                        {
                            countryList.password = new String(AppUtils.copyRange(buff, p, len));
                            Timber.i("Password : " + countryList.password);
                        }

                        else if (field == 0x0307)
                        {
                            int coutryid = PacketBuilder.readUnsignedShort(buff, p);
                            String countryname = new String(AppUtils.copyRange(buff, p + 2, len - 2));
                            Timber.i("Country id : " + coutryid + " <-> Country Name : " + countryname);
                            countryList.countries.add(new OperatorInfo(coutryid, countryname));
                        }

                        p += len;
                    }

                    this.countryResponse = countryList;
                    // The connection password is replaced even when the packet had no 0x0302
                    // field; in that case it becomes the empty string.
                    this.password = countryList.password;

                    intent.setAction("com.elvalio.itelmobiledialer.topup.TOP_UP_COUNTRY_LIST");
                    context.getApplicationContext().sendBroadcast(intent);

                    break;
                }

            // Operator list: a 0x0304 field starts a new operator and a new plan list, added to
            // operators and planAmounts at the same index. Every following 0x0313 field goes into
            // that plan list. Example: 0x0304 A, 0x0313 x, 0x0313 y, 0x0304 B, 0x0313 z gives
            // operators [A, B] and planAmounts [[x, y], [z]]. A 0x0313 that comes before any
            // 0x0304 lands in a list that is never stored.
            case 0x020B:
                {
                    Timber.v("processTopupOperatorListResponse");

                    OperatorData operatorData = new OperatorData();

                    String currency = "";
                    String operatorname = "";
                    String operatorTopup = "";
                    ArrayList<OperatorInfo> currentPlanAmounts = new ArrayList<>();

                    p = 4;
                    int b = PacketBuilder.readUnsignedShort(buff, 2);
                    while (p < b)
                    {
                        int field = PacketBuilder.readUnsignedShort(buff, p);
                        p += 2;
                        len = PacketBuilder.readUnsignedShort(buff, p);
                        p += 2;

                        if (field == 0x0308)
                        {
                            currency = new String(AppUtils.copyRange(buff, p, len));
                            operatorData.currency = new String(currency);
                            Timber.v("Currency : " + operatorData.currency);
                        }

                        else if (field == 0x0304)
                        {
                            currentPlanAmounts = new ArrayList<>();
                            int operatorid = PacketBuilder.readUnsignedShort(buff, p);
                            operatorname = new String(AppUtils.copyRange(buff, p + 2, len - 2));
                            Timber.v("Operator Name : " + operatorname);
                            operatorData.operators.add(new OperatorInfo(operatorid, operatorname));
                            operatorData.planAmounts.add(currentPlanAmounts);
                        }

                        else if (field == 0x0313)
                        {
                            int topupid = PacketBuilder.readUnsignedShort(buff, p);
                            operatorTopup = new String(AppUtils.copyRange(buff, p + 2, len - 2));
                            Timber.v("TopUp Name : " + operatorTopup);

                            currentPlanAmounts.add(new OperatorInfo(topupid, operatorTopup));
                        }
                        p += len;
                    }

                    this.operatorResponse = operatorData;

                    intent.setAction("com.elvalio.itelmobiledialer.topup.TOP_UP_OPERATOR_LIST");
                    context.getApplicationContext().sendBroadcast(intent);

                    break;
                }

            // Amount quote: up to five string fields are copied into a new TopUpAmountInfo, and
            // fields the packet lacks keep whatever the new object starts with.
            case 0x020C:
                {
                    Timber.v("processTopupAmountResponse");

                    TopUpAmountInfo amountinfo = new TopUpAmountInfo();

                    p = 4;
                    int b = PacketBuilder.readUnsignedShort(buff, 2);
                    while (p < b)
                    {
                        int field = PacketBuilder.readUnsignedShort(buff, p);
                        p += 2;
                        len = PacketBuilder.readUnsignedShort(buff, p);
                        p += 2;

                        if (field == 0x0320)
                        {
                            amountinfo.balanceStatus = new String(AppUtils.copyRange(buff, p, len));
                            Timber.v("Balance Status : " + amountinfo.balanceStatus);
                        }

                        else if (field == 0x031B)
                        {
                            amountinfo.statusMessage = new String(AppUtils.copyRange(buff, p, len));
                            Timber.v("Status Message : " + amountinfo.statusMessage);
                        }

                        else if (field == 0x030A)
                        {
                            amountinfo.orgCost = new String(AppUtils.copyRange(buff, p, len));
                            Timber.v("Org cost : " + amountinfo.orgCost);
                        }

                        else if (field == 0x0306)
                        {
                            amountinfo.topUpAmount = new String(AppUtils.copyRange(buff, p, len));
                            Timber.v("Top up Amount : " + amountinfo.topUpAmount);
                        }

                        else if (field == 0x0324)
                        {
                            amountinfo.systemCurrency = new String(AppUtils.copyRange(buff, p, len));
                            Timber.v("System Currency : " + amountinfo.systemCurrency);
                        }

                        p += len;
                    }

                    this.amountResponse = amountinfo;

                    intent.setAction("com.elvalio.itelmobiledialer.topup.TOP_UP_AMOUNT");
                    context.getApplicationContext().sendBroadcast(intent);

                    break;
                }

            // Top-up result: after the broadcast this branch logs out and closes. Each top-up
            // therefore ends the connection, and the next request has to connect again.
            case 0x020D:
                {
                    Timber.v("processDialerTopupResponse");

                    TopUpResult topupres = new TopUpResult();

                    p = 4;
                    int b = PacketBuilder.readUnsignedShort(buff, 2);
                    while (p < b)
                    {
                        int field = PacketBuilder.readUnsignedShort(buff, p);
                        p += 2;
                        len = PacketBuilder.readUnsignedShort(buff, p);
                        p += 2;

                        if (field == 0x0310)
                        {
                            topupres.topUpId = new String(AppUtils.copyRange(buff, p, len));
                            Timber.v("Top up ID : " + topupres.topUpId);
                        }

                        else if (field == 0x0317)
                        {
                            topupres.statusId = new String(AppUtils.copyRange(buff, p, len));
                            Timber.v("Status id : " + topupres.statusId);
                        }

                        else if (field == 0x031E)
                        {
                            topupres.statusType = new String(AppUtils.copyRange(buff, p, len));
                            Timber.v("Status Type : " + topupres.statusType);
                        }

                        else if (field == 0x031B)
                        {
                            topupres.statusMessage = new String(AppUtils.copyRange(buff, p, len));
                            Timber.v("Status Message : " + topupres.statusMessage);
                        }

                        p += len;
                    }

                    this.topUpResult = topupres;

                    intent.setAction("com.elvalio.itelmobiledialer.topup.TOP_UP");
                    context.getApplicationContext().sendBroadcast(intent);

                    if (isConnected())
                        AppUtils.sendLogoutRequest(socket, userName, AppUtils.md5Hex(password+userName+salt));

                    close();
                    break;
                }

            // Status check: a 0x0310 field starts a new result, and the 0x0317 and 0x031E fields
            // that follow fill it in. The result joins the list only when its 0x031B message
            // arrives, so an entry without one is left out.
            case 0x020E:
                {
                    Timber.v("processCheckTopupStatusResponse");
                    ArrayList<TopUpResult> statuslist = new ArrayList<>();
                    TopUpResult topupres = new TopUpResult();

                    p = 4;
                    int b = PacketBuilder.readUnsignedShort(buff, 2);
                    while (p < b)
                    {
                        int field = PacketBuilder.readUnsignedShort(buff, p);
                        p += 2;
                        len = PacketBuilder.readUnsignedShort(buff, p);
                        p += 2;

                        if (field == 0x0310)
                        {
                            topupres = new TopUpResult();
                            topupres.topUpId = new String(AppUtils.copyRange(buff, p, len));
                            Timber.v("Top up ID : " + topupres.topUpId);
                        }

                        else if (field == 0x0317)
                        {
                            topupres.statusId = new String(AppUtils.copyRange(buff, p, len));
                            Timber.v("Status id : " + topupres.statusId);
                        }

                        else if (field == 0x031E)
                        {
                            topupres.statusType = new String(AppUtils.copyRange(buff, p, len));
                            Timber.v("Status Type : " + topupres.statusType);
                        }

                        else if (field == 0x031B)
                        {
                            topupres.statusMessage = new String(AppUtils.copyRange(buff, p, len));
                            Timber.v("Status Message : " + topupres.statusMessage);
                            statuslist.add(topupres);
                        }

                        p += len;
                    }

                    this.statusList = statuslist;

                    intent.setAction("com.elvalio.itelmobiledialer.topup.TOP_UP_CHECK_STATUS");
                    context.getApplicationContext().sendBroadcast(intent);

                    break;
                }

            // Any other message type ends the session: the loop flag is cleared, a logout is sent
            // while the socket is usable, the socket is closed and the dialog dismissed.
            default:
                {
                    Timber.w("Text Response : " + Integer.toHexString(txtype));
                    running = false;

                    if (isConnected())
                        AppUtils.sendLogoutRequest(socket, userName, AppUtils.md5Hex(password+userName+salt));


                    close();
                    progressDialog.dismiss();
                    break;
                }
        }

    }
    
}
