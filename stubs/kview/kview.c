/*
 * Stand-in for the native KView decoder (libKView.so) that tw.com.evvidor.KViewJNI loads:
 * decodes H.264 Annex-B access units with Debian's libavcodec and converts the picture with
 * libswscale to ARGB ints (the order Android's Bitmap.setPixels takes).
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <libavcodec/avcodec.h>
#include <libavutil/frame.h>
#include <libavutil/mem.h>
#include <libswscale/swscale.h>

#define FN(name) JNICALL Java_tw_com_evvidor_KViewJNI_##name

typedef struct {
	AVCodecContext *ctx;
	AVPacket *pkt;
	AVFrame *frame;	/* last decoded picture */
	AVFrame *next;
	struct SwsContext *sws;
} KView;

static void kview_free(KView *kv)
{
	avcodec_free_context(&kv->ctx);
	av_packet_free(&kv->pkt);
	av_frame_free(&kv->frame);
	av_frame_free(&kv->next);
	sws_freeContext(kv->sws);
	free(kv);
}

/* The maximum size is not needed: libavcodec sizes its buffers from the stream. */
JNIEXPORT jlong FN(soKViewH264Create)(JNIEnv *env, jobject self, jint maxWidth, jint maxHeight)
{
	const AVCodec *codec = avcodec_find_decoder(AV_CODEC_ID_H264);
	KView *kv = calloc(1, sizeof(KView));

	if (kv == NULL)
		return -1;
	if (codec != NULL && (kv->ctx = avcodec_alloc_context3(codec)) != NULL) {
		kv->ctx->thread_count = 1;	/* one frame out per frame in */
		kv->ctx->flags |= AV_CODEC_FLAG_LOW_DELAY;
	}
	kv->pkt = av_packet_alloc();
	kv->frame = av_frame_alloc();
	kv->next = av_frame_alloc();
	if (kv->ctx == NULL || kv->pkt == NULL || kv->frame == NULL || kv->next == NULL
			|| avcodec_open2(kv->ctx, codec, NULL) < 0) {
		kview_free(kv);
		return -1;
	}
	return (jlong) (intptr_t) kv;
}

JNIEXPORT jlong FN(soKViewH264Destroy)(JNIEnv *env, jobject self, jlong handle)
{
	if (handle > 0)
		kview_free((KView *) (intptr_t) handle);
	return 0;
}

/* Decodes one access unit; true with the picture's width and height when it gave a picture. */
JNIEXPORT jboolean FN(soKViewH264DecodeToBuffer)(JNIEnv *env, jobject self, jlong handle,
		jbyteArray data, jint size, jintArray outWH)
{
	KView *kv = (KView *) (intptr_t) handle;
	jboolean got = JNI_FALSE;
	jint wh[2];

	if (handle <= 0 || data == NULL || size <= 0 || size > (*env)->GetArrayLength(env, data)
			|| av_new_packet(kv->pkt, size) < 0)
		return JNI_FALSE;
	(*env)->GetByteArrayRegion(env, data, 0, size, (jbyte *) kv->pkt->data);
	if (avcodec_send_packet(kv->ctx, kv->pkt) == 0) {
		while (avcodec_receive_frame(kv->ctx, kv->next) == 0) {
			av_frame_unref(kv->frame);
			av_frame_move_ref(kv->frame, kv->next);
			got = JNI_TRUE;
		}
	}
	av_packet_unref(kv->pkt);
	if (got) {
		wh[0] = kv->frame->width;
		wh[1] = kv->frame->height;
		(*env)->SetIntArrayRegion(env, outWH, 0, 2, wh);
	}
	return got;
}

/* Copies the last decoded picture as ARGB ints, width x height, into out. */
JNIEXPORT jboolean FN(soKViewH264BufferToRGB)(JNIEnv *env, jobject self, jlong handle, jintArray out)
{
	KView *kv = (KView *) (intptr_t) handle;
	AVFrame *f;
	uint8_t *dst[4] = { NULL };
	int stride[4] = { 0 };

	if (handle <= 0 || out == NULL)
		return JNI_FALSE;
	f = kv->frame;
	if (f->data[0] == NULL || (*env)->GetArrayLength(env, out) < f->width * f->height)
		return JNI_FALSE;
	kv->sws = sws_getCachedContext(kv->sws, f->width, f->height, f->format,
			f->width, f->height, AV_PIX_FMT_RGB32, SWS_BILINEAR, NULL, NULL, NULL);
	stride[0] = f->width * 4;
	if (kv->sws == NULL || (dst[0] = av_malloc((size_t) stride[0] * f->height)) == NULL)
		return JNI_FALSE;
	sws_scale(kv->sws, (const uint8_t * const *) f->data, f->linesize, 0, f->height, dst, stride);
	(*env)->SetIntArrayRegion(env, out, 0, f->width * f->height, (const jint *) dst[0]);
	av_free(dst[0]);
	return JNI_TRUE;
}
