package app.contact;

/**
 * What a contact number's option panel does besides calls and chat: send an SMS to the number.
 */
public interface ContactActions {
    void sendSms(String number);
}
