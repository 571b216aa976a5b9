/*
 * Empty model class with no fields or methods; RequestPresenter holds one instance.
 */
package com.dallazo.recyclestore.login.model;

public class RequestModel {
}
