/*
 * Sets up, once per JVM, a headless libGDX application and replaces Gdx's GL, graphics and input
 * with mocks or spies. It also gives tests helpers to drive a Game frame by frame and to reach
 * private fields. start is synchronized and returns at once if Gdx.app is already set, so every
 * test class may call it first. The objects it installs are shared, so what they record carries
 * over between tests. tap, touch, release and back stub the one Input mock, and each render of the
 * game sees whatever was stubbed last.
 */
package testsupport;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.sytera.gdxutils.Entity;
import com.sytera.libgdxparts.Game;
import com.sytera.libgdxparts.Screen;

/**
 * One headless libGDX application per JVM with a GL20 mock, an 800x480 graphics spy whose frame time
 * the test sets, and a mocked input that the test presses and releases.
 */
public final class Headless {

	/**
	 * getDeltaTime reads this field on every call, so a test may change the frame time between
	 * renders; it defaults to one sixtieth of a second.
	 */
	public static float delta = 1 / 60f;
	public static Input input;

	public static synchronized void start() throws InterruptedException {
		if (Gdx.app != null) {
			return;
		}
		// HeadlessApplication runs create on its own thread. The latch holds start until that has
		// happened, and only then are the globals replaced.
		CountDownLatch created = new CountDownLatch(1);
		new HeadlessApplication(new ApplicationAdapter() {
			@Override
			public void create() {
				created.countDown();
			}
		});
		created.await();
		GL20 gl = mock(GL20.class);
		// Creating a shader or program answers handle 1, and the compile and link status queries
		// write 1 into the given buffer. Any shader built under this mock therefore reads as
		// compiled and linked.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(i -> i.<java.nio.IntBuffer>getArgument(2).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(i -> i.<java.nio.IntBuffer>getArgument(2).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		// Gdx.gl and Gdx.gl20 point to the same mock, and the graphics spy answers it too.
		Gdx.gl = Gdx.gl20 = gl;
		// A spy keeps the headless graphics' other behaviour while forcing an 800x480 screen.
		Graphics graphics = spy(Gdx.graphics);
		doReturn(800).when(graphics).getWidth();
		doReturn(480).when(graphics).getHeight();
		doAnswer(i -> delta).when(graphics).getDeltaTime();
		doReturn(gl).when(graphics).getGL20();
		Gdx.graphics = graphics;
		input = mock(Input.class);
		Gdx.input = input;
	}

	/** Mocks the audio: each sound file gets its own mock, kept under its name; answers the music's mock. */
	public static Music mockAudio(Map<String, Sound> sounds) {
		Gdx.audio = mock(Audio.class);
		Music music = mock(Music.class);
		when(Gdx.audio.newMusic(any())).thenReturn(music);
		when(Gdx.audio.newSound(any())).thenAnswer(i -> {
			Sound sound = mock(Sound.class);
			// A sound loaded again from the same file name replaces its earlier mock in the map.
			sounds.put(i.<FileHandle>getArgument(0).name(), sound);
			return sound;
		});
		return music;
	}

	public static Screen screen(Game game) {
		return field(game, "screen");
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		// The search walks from the owner's class up through its superclasses, so a private field
		// declared in a parent is found. The first class that declares the name wins. The
		// unchecked cast means a wrong T fails only where the caller uses the result.
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		// No class in the chain declares the name.
		throw new AssertionError("no field " + name);
	}

	/** Presses the middle of an entity, renders a frame, releases and renders again. */
	public static void tap(Game game, Entity e) {
		// An AVSprite keeps its place in its Sprite (getX), other entities in x.
		touch(e.getGlobalX(e.getX() - e.x + e.getWidth() / 2), e.getGlobalY(e.getY() - e.y + e.getHeight() / 2));
		// The game renders once with the touch held and once after the release, so the press and
		// the release each land in a frame of their own.
		game.render();
		release();
		game.render();
	}

	/** Holds a touch at a world point; the camera's origin is the middle of the 800x480 screen. */
	public static void touch(float worldX, float worldY) {
		when(input.isTouched()).thenReturn(true);
		// Screen x grows rightward from the left edge and screen y grows downward from the top. So
		// world 0,0 maps to pixel 400,240, and world y 100 maps to pixel row 140.
		when(input.getX()).thenReturn((int) (worldX + 400));
		when(input.getY()).thenReturn((int) (240 - worldY));
	}

	public static void release() {
		when(input.isTouched()).thenReturn(false);
	}

	/** Backspace, the game's back key: pressed for one frame, then released. */
	public static void back(Game game) {
		back(game, Input.Keys.DEL);
	}

	/** The given back key (Backspace or Android's back) pressed for one frame, then released. */
	public static void back(Game game, int key) {
		// Stubbing true across one render and false across the next gives exactly one frame with
		// the key down.
		when(input.isKeyPressed(key)).thenReturn(true);
		game.render();
		when(input.isKeyPressed(key)).thenReturn(false);
		game.render();
	}
}
