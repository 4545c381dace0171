package com.sytera.gdxutils.animator;

import com.sytera.gdxutils.Entity;
import com.sytera.texture.AVTextureRegion;
import com.sytera.texture.TextureManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

import java.util.ArrayList;

/**
 * Plays a frame animation read from XML. Each frame child is drawn either as a texture region or
 * as a nested animator matched by index.
 */
public class Animator extends Entity
{
    /**
     * Static, so it halts frame advance for every animator at once. Drawing still happens while it
     * is set.
     */
    public static boolean paused = false;

    private boolean playing = true;
    private int currentFrame = 0;
    private ArrayList<AnimationIndex> textureRegions;
    private ArrayList<AnimationFrame> frames;
    boolean custom = true;
    private long lastFrame;
    private int frameRate = 30;
    private boolean looping = true;

    private ArrayList<InternalAnimator> internals;

    public Animator(String xmlFile, TextureManager textureManager, ArrayList<InternalAnimator> internals)
    {
        this.internals = internals;

        textureRegions = new ArrayList<AnimationIndex>();
        frames = new ArrayList<AnimationFrame>();

        String xml = Gdx.files.internal(xmlFile).readString();

        XmlReader xmlReader = new XmlReader();
        XmlReader.Element root = xmlReader.parse(xml);

        Array<XmlReader.Element> textures = root.getChildrenByName("tex");

        for (int i = 0; i < textures.size; i++)
        {
            String name = textures.get(i).getAttribute("n");
            boolean found = false;

            // A texture whose name matches an internal animator gets no region. Instead, that
            // animator takes the index, and draw hands it the matching children. Only the first
            // match is used.
            for (int j = 0; j < internals.size(); j++)
            {
                if (internals.get(j).name.equals(name))
                {
                    found = true;


                    internals.get(j).index = textures.get(i).getIntAttribute("i");
                    j = internals.size();
                }
            }

            if (!found)
            {
                int index = textures.get(i).getIntAttribute("i");
                AnimationIndex animIndex = new AnimationIndex();
                animIndex.index = index;

                animIndex.textureRegion = textureManager.getTextureRegion(name);
                textureRegions.add(animIndex);
            }

        }

        Array<XmlReader.Element> frameElements = root.getChildrenByName("frame");
        for (int i = 0; i < frameElements.size; i++)
        {
            AnimationFrame frame = new AnimationFrame();
            frames.add(frame);

            XmlReader.Element child = frameElements.get(i);

            for (int j = 0; j < child.getChildCount(); j++)
            {
                XmlReader.Element kid = child.getChild(j);
                AnimationChild c = new AnimationChild();
                c.textureId = kid.getIntAttribute("s");
                c.x = kid.getFloatAttribute("x");
                // The file's y axis and rotation direction are opposite to the batch's, so both
                // are negated when read.
                c.y = -kid.getFloatAttribute("y");
                c.scaleX = kid.getFloatAttribute("sx");
                c.scaleY = kid.getFloatAttribute("sy");
                c.rotation = -kid.getFloatAttribute("r");

                if (kid.getAttributes().containsKey("alpha"))
                {
                    c.alpha = kid.getFloatAttribute("alpha");
                }

                if (kid.getAttributes().containsKey("ax"))
                {
                    c.anchorX = kid.getFloatAttribute("ax");
                }
                if (kid.getAttributes().containsKey("ay"))
                {
                    // This is negated like y. Draw negates it again, so the origin offset comes
                    // out positive.
                    c.anchorY = -kid.getFloatAttribute("ay");
                }

                frame.children.add(c);
            }

        }
        // Starting the clock here means the first draw does not catch up through many frames.
        lastFrame = System.currentTimeMillis();
    }

    public Animator(String xmlFile, TextureManager textureManager)
    {
        this(xmlFile, textureManager, new ArrayList<InternalAnimator>(0));
    }

    public Animator(String xmlFile, TextureManager textureManager, boolean flip)
    {
        this(xmlFile, textureManager, new ArrayList<InternalAnimator>(0));

        if (flip)
        {
            scaleX = -1.0f;
        }
    }

    public void gotoAndStop(int frame)
    {
        // Requests past the end clamp to the last frame.
        currentFrame = frame >= frames.size() ? frames.size() - 1 : frame;
        playing = false;
    }

    public void stop()
    {
        playing = false;
    }

    public boolean getPlaying()
    {
        return playing;
    }

    public void play()
    {
        if (!playing)
        {
            // The clock is reset only when resuming. Otherwise the stopped time would be replayed
            // as skipped frames.
            lastFrame = System.currentTimeMillis();
            playing = true;
        }
    }

    public void gotoAndPlay(int frame)
    {
        if (!playing)
        {
            lastFrame = System.currentTimeMillis();
        }
        playing = true;
        currentFrame = frame >= frames.size() ? frames.size() - 1 : frame;
        // The timing always restarts from the requested frame, even if it was already playing.
        lastFrame = System.currentTimeMillis();
    }

    public int getCurrentFrame()
    {
        return currentFrame;
    }

    public int getNumFrames()
    {
        return frames.size();
    }

    public void draw(SpriteBatch batch)
    {
        // A zero scale would make the 1/scale undo infinite.
        if (visible && scaleX != 0 && scaleY != 0)
        {
            if (playing && !paused)
            {
                long time = System.currentTimeMillis();

                // This catches up on every whole frame period that has passed, using integer
                // milliseconds. At 30 fps the step is 1000/30 = 33 ms, so a 100 ms gap advances 3
                // frames.
                while (time - lastFrame > 1000 / frameRate)
                {
                    lastFrame += 1000 / frameRate;
                    currentFrame++;
                    if (currentFrame >= frames.size())
                    {
                        if (looping)
                        {
                            currentFrame = 0;
                        }
                        else
                        {
                            playing = false;
                            // A non-looping animation stops and stays on its last frame.
                            currentFrame = frames.size() - 1;
                        }
                    }
                }
            }
            else if (playing)
            {
                // The clock keeps up while paused, so resuming skips no frames.
                lastFrame = System.currentTimeMillis();
            }

            // The whole animator's transform is applied here and undone below in reverse order.
            // This leaves the batch matrix as it was for later draws.
            Matrix4 matrix = batch.getTransformMatrix();

            matrix.translate(x, y, 0);
            matrix.rotate(0, 0, 1, rotation);
            matrix.scale(scaleX, scaleY, 1);

            batch.setTransformMatrix(matrix);

            ArrayList<AnimationChild> children = frames.get(currentFrame).children;
            for (int i = 0; i < children.size(); i++)
            {
                AnimationChild child = children.get(i);
                int textureRegionId = child.textureId;

                for (int j = 0; j < textureRegions.size(); j++)
                {
                    if (textureRegions.get(j).index == textureRegionId)
                    {
                        AVTextureRegion t = textureRegions.get(j).textureRegion;


                        // Example: a region 40 high with a file ay of 0.5 gives anchorY -0.5. That
                        // makes scaleYPos 20, and the sprite is drawn 20 below child.y, rotating
                        // about that point.
                        float scaleXPos = t.getRegionWidth() * child.anchorX;
                        float scaleYPos = -t.getRegionHeight() * child.anchorY;

                        float myXPos = child.x - scaleXPos;
                        float myYPos = child.y - scaleYPos;

                        batch.setColor(1, 1, 1, child.alpha);
                        batch.draw(t, myXPos, myYPos, scaleXPos, scaleYPos, t.getRegionWidth(), t.getRegionHeight(), child.scaleX, child.scaleY, child.rotation);
                        j = textureRegions.size();
                    }
                }

                // One id can match both a region and an internal animator. In that case both are
                // drawn.
                for (int j = 0; j < internals.size(); j++)
                {

                    if (internals.get(j).index == textureRegionId)
                    {
                        Animator kid = internals.get(j).child;

                        kid.setPosition(child.x, child.y);
                        kid.rotation = child.rotation;
                        kid.draw(batch);
                        j = internals.size();
                    }
                }

            }


            // Reset to white so later draws are not faded.
            batch.setColor(1, 1, 1, 1);
            matrix.scale(1f / scaleX, 1f / scaleY, 1);
            matrix.rotate(0, 0, 1, -rotation);
            matrix.translate(-x, -y, 0);

            batch.setTransformMatrix(matrix);
        }
    }

    /**
     * A rate of zero or less stops playback and keeps the rate at 1. This ensures the 1000 /
     * frameRate step never divides by zero.
     */
    public void setFrameRate(int rate)
    {
        if (rate <= 0)
        {
            frameRate = 1;
            stop();
        }
        else
        {
            frameRate = rate;
        }
    }

    /**
     * This is the span of the current frame's children, using unscaled region sizes. The bounds
     * start at 0, so the origin is always included. For example, children at x=-10 (width 20) and
     * x=30 (width 10) give 40 - (-10) = 50.
     */
    public float getWidth()
    {
        float minx = 0;
        float maxx = 0;


        for (int i = 0; i < frames.get(currentFrame).children.size(); i++)
        {
            AnimationChild child = frames.get(currentFrame).children.get(i);

            if (child.x < minx)
            {
                minx = child.x;
            }

            AVTextureRegion t = null;
            for (int j = 0; j < textureRegions.size(); j++)
            {
                if (textureRegions.get(j).index == child.textureId)
                {
                    t = textureRegions.get(j).textureRegion;

                }
            }

            // A child drawn by an internal animator has no region, so only its position counts.
            float width = t == null ? 0 : t.getRegionWidth();
            if (child.x + width > maxx)
            {
                maxx = child.x + width;
            }
        }

        return maxx - minx;
    }

    /**
     * This works like getWidth, using y and region heights.
     */
    public float getHeight()
    {
        float miny = 0;
        float maxy = 0;

        for (int i = 0; i < frames.get(currentFrame).children.size(); i++)
        {
            AnimationChild child = frames.get(currentFrame).children.get(i);

            if (child.y < miny)
            {
                miny = child.y;
            }

            AVTextureRegion t = null;
            for (int j = 0; j < textureRegions.size(); j++)
            {
                if (textureRegions.get(j).index == child.textureId)
                {
                    t = textureRegions.get(j).textureRegion;

                }
            }

            float height = t == null ? 0 : t.getRegionHeight();
            if (child.y + height > maxy)
            {
                maxy = child.y + height;
            }
        }

        return maxy - miny;
    }

    public void setLooping(boolean isLooping)
    {
        looping = isLooping;
    }

    /**
     * This is also true when there are no frames, since 0 >= -1.
     */
    public boolean onFinalFrame()
    {
        return currentFrame >= frames.size() - 1;
    }

}
