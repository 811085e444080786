/*
 * Abstract subclass of BaseNode that adds no members of its own.
 */
package ui.hierarchy;

import node.BaseNode;

public abstract class AbstractNode extends BaseNode {
}
