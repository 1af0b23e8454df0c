/*
 * Empty event that the credentials dialog handles by showing its modal prompt.
 */
package de.evlavan.setuptool.getcredentialsdialog;

public class GetCredentialsEvent {

}
