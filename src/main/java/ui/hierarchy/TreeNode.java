/*
 * Minimal tree node contract that only exposes the node's parent.
 */
package ui.hierarchy;

public interface TreeNode {
    TreeNode getParent();
}
