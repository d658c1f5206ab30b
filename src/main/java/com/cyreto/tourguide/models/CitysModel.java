package com.cyreto.tourguide.models;

/**
 * Reply of the city list request; nothing reads its data.
 */
public class CitysModel extends BaseModel {
}
