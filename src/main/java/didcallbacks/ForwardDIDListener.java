package didcallbacks;

/**
 * Who asked for a DID forwarding change; ForwardDIDCallback reports to the forwarding screen
 * through DidForwardingFragment.ForwardingFragmentHandler.
 */
public interface ForwardDIDListener {
}
