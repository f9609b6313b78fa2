package me.solvenex.kiertwists;

/**
 * Picked uniformly from values(). Each constant needs an announcement case in KierCommand.
 */
public enum TwistTypes {
    OPBLOCK,
    OPMOB,
    SWAPPEDBEDS, // Beds explode in the overworld
    RANDOMDROPS, // Broken blocks drop a random item
    KNOCKBACKFISTS, // Fists have 100x knockback
    CROUCHLEVITATION, // Hunters will levitate if the runner is crouched
    BOWSWITCHER, // Swap positions w/ whoever you shoot
}
