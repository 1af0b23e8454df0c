/*
 * Gives the open tag's id, info and config, plus getters and setters for the context and content
 * panels.
 */
package de.evlavan.setuptool;

import de.evlavan.setuptool.rest.api.TagId;
import de.evlavan.setuptool.rest.api.TagInfo;
import de.evlavan.setuptool.tagconfig.TagConfigGeneric;

import javax.swing.JPanel;

public interface IContext {
    TagInfo getTagInfo();

    TagId getTagId();

    TagConfigGeneric getTagConfig();

    void setContextPanel(JPanel panel);

    void setContentPanel(JPanel panel);

    JPanel getContextPanel();

    JPanel getContentPanel();
}
