package wrapper;

import freemarker.template.TemplateModel;
import freemarker.template.m_2;

/**
 * Turns an arbitrary object into a TemplateModel, given an m_2 value from the caller.
 */
public abstract interface WrapperFactory {
    public TemplateModel wrap(Object object, m_2 config);
}
