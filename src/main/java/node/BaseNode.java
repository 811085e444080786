package node;

/** Base of the ui.hierarchy nodes; its users call nothing of it beyond the type. */
public abstract class BaseNode {
}
