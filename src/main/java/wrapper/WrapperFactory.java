package wrapper;

import freemarker.template.TemplateModel;
import freemarker.template.ObjectWrapper;

/**
 * Turns an arbitrary object into a TemplateModel, given an ObjectWrapper from the caller.
 */
public abstract interface WrapperFactory {
    public TemplateModel wrap(Object object, ObjectWrapper config);
}
