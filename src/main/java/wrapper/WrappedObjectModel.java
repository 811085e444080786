/*
 * Template model that can hand back the object it wraps.
 */
package wrapper;

import freemarker.template.TemplateModel;

public abstract interface WrappedObjectModel extends TemplateModel {
    public Object getWrappedObject();
}
