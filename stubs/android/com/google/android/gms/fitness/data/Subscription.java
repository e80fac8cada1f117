package com.google.android.gms.fitness.data;

/**
 * Stand-in for play-services-fitness's Subscription (no registry serves the library): the type of a
 * field the booking card presenter declares and never uses.
 */
public class Subscription {
}
