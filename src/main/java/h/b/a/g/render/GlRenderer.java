package h.b.a.g.render;

import android.opengl.GLES20;
import android.opengl.Matrix;

import app.gl.egl.EglHost;
import app.gl.egl.FrameDrawer;
import app.gl.util.Clock;

/**
 * 在 EGL 表面上清屏并绘制帧的渲染器。
 * <p>
 * 通过 #create 创建；帧率大于 0 时返回按该帧率限制绘制的 ThrottledRenderer。
 * 创建的GlRenderer将具有恒等变换矩阵。
 */
public class GlRenderer {

	public volatile boolean running = true;
	private EglHost.EglSurface eglSurface;
	private Object surface;
	public final float[] matrix = new float[16];

	/**
	 * A positive maxFps gives a ThrottledRenderer capped at maxFps frames per second; zero or a
	 * negative maxFps gives an unthrottled renderer.
	 */
	public static GlRenderer create(EglHost eglHost, Object surface, int maxFps) {
		return maxFps > 0 ? new ThrottledRenderer(eglHost, surface, maxFps) : new GlRenderer(eglHost, surface);
	}

	private GlRenderer(EglHost eglHost, Object surface) {
		this.surface = surface;
		eglSurface = eglHost.createSurface(surface);
		Matrix.setIdentityM(matrix, 0);
	}

	/**
	 * 检查 GlRenderer 是否处于活动状态。
	 */
	public boolean isActive() {
		return running;
	}

	/**
	 * 此渲染器的 EGL 表面是否存在且有效。
	 */
	public boolean isValid() {
		return null != eglSurface && eglSurface.isValid();
	}

	/**
	 * 释放 EGL 表面，并丢弃对目标 Surface 的引用。
	 */
	public void release() {
		if (null != eglSurface) {
			eglSurface.release();
			eglSurface = null;
		}
		surface = null;
	}

	/**
	 * 仅当渲染器处于活动状态时，调用方才能绘制此渲染器。
	 *
	 * @return 如果此渲染器处于活动状态，则返回 true。
	 * @see #isActive()
	 */
	public boolean isRunning() {
		return running;
	}

	/**
	 * 启用或禁用此渲染器。
	 * 当此渲染器启用时，调用方可以绘制此渲染器。
	 *
	 * @param running 如果此渲染器启用，则为 true。
	 */
	public void setRunning(boolean running) {
		this.running = running;
	}

	private void checkNotReleased() throws IllegalStateException {
		if (null == eglSurface) {
			throw new IllegalStateException("already released");
		}
	}

	/** 用指定的 ARGB 颜色清空表面。 */
	public void clear(int color) {
		final EglHost.EglSurface eglSurface = this.eglSurface;
		if (null != eglSurface) {
			eglSurface.makeCurrent();
			// Unpacks ARGB into GL's RGBA order, so 0x80FF0000 gives red 1.0, green 0, blue 0 and
			// alpha about 0.5.
			GLES20.glClearColor(((color & 0xff0000) >>> 16) / 255.0f
							, ((color & 0xff00) >>> 8) / 255.0f
							, (color & 0xff) / 255.0f
							, ((color & 0xff000000) >>> 24) / 255.0f);
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
			this.eglSurface.swap();
		}
	}

	/**
	 * 使用本渲染器的变换矩阵 {@link #matrix} 通过 {@code drawer} 绘制一帧。
	 */
	public void draw(FrameDrawer drawer, int textureId, float[] transformMatrix) {
		drawWithMatrix(drawer, textureId, transformMatrix, matrix);
	}

	public void drawWithMatrix(FrameDrawer drawer, int textureId, float[] transformMatrix, float[] matrix) {
		if (null != drawer) {
			final EglHost.EglSurface eglSurface = this.eglSurface;
			if (null != eglSurface) {
				// The surface must be current before any GL call, and the frame is cleared first
				// so nothing from an earlier frame shows through.
				eglSurface.makeCurrent();
				GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
				drawer.setMvpMatrix(matrix, 0);
				drawer.draw(textureId, transformMatrix, 0);
				this.eglSurface.swap();
			}
		}
	}

	public static class ThrottledRenderer extends GlRenderer {
		private final long intervalNanos;
		private long nextFrameTime;

		@Override
		public boolean isRunning() {
			// Compares by subtraction so the check stays correct if nanoTime wraps; this is true
			// only once the deadline has passed.
			return running && (Clock.nanoTime() - nextFrameTime > 0L);
		}

		@Override
		public void draw(FrameDrawer drawer, int textureId, float[] transformMatrix) {
			// The next deadline counts from the start of this draw.
			nextFrameTime = Clock.nanoTime() + intervalNanos;
			super.draw(drawer, textureId, transformMatrix);
		}

		private ThrottledRenderer(EglHost eglHost, Object surface, int maxFps) {
			super(eglHost, surface);
			// For maxFps 30 this is 33,333,333 ns, and the first frame is held back one interval
			// after creation.
			intervalNanos = 1000000000L / maxFps;
			nextFrameTime = Clock.nanoTime() + intervalNanos;
		}
	}
}
