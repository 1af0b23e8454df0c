/*
 * Field-less event; ListTagsProgressDialog reloads the tag list on it.
 */
package de.evlavan.setuptool.remoteservice.gettaglist;

public class GetTagListFromServerEvent {
}
