package listeners;

/** Answers to the sign-up packets, in the order the server sends them. */
public interface SignUpListener {
    void onSignUpRequestResult(boolean accepted, String phoneNumber);

    void onNonceReceived();

    void onCredentialsReceived(String sipUserName, String autoUserName, String encryptedPassword);

    void onClientSignUpStatus(int status);

    void onSignUpSuccess();

    void onSignUpFailed(String reason);
}
