// Stand-in for the game's render matrices: nothing is drawn.
package com.mojang.blaze3d.vertex;

public class PoseStack {}
