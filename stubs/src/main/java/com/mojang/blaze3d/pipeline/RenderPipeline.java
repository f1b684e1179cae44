// Stand-in for Blaze3D's RenderPipeline: only named here, the stand-in drawing has one way to draw.
package com.mojang.blaze3d.pipeline;

public class RenderPipeline {
}
